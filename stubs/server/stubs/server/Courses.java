// Part of the backend stand-in: course, live course and package lists and details, the catalogue,
// lesson playback addresses, downloads, comments, bargains and the user's favourites.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

class Courses extends Api {

    Courses(Server server) {
        super(server);
        on("/webapp/cou/list", q -> {
            JsonObject page = page(courses(q, false), q, 10);
            JsonArray teachers = new JsonArray();
            rows("teachers").forEach(t -> teachers.add(pick(t, "id", "name", "picPath")));
            return ok(obj("courseList", page.get("list"), "page", page.get("page"), "parentSubjectList", parentSubjects(),
                    "memberTypeList", memberTypes(), "teacherList", teachers));
        });
        on("/webapp/front/couinfo", q -> {
            JsonObject c = course(q.num("courseId"));
            if (c == null) {
                return fail("课程不存在");
            }
            c.addProperty("pageViewcount", i(c, "pageViewcount") + 1);
            boolean study = canStudy(q.userId(), c);
            JsonObject e = obj("isok", study, "isFavorites", favorite(q.userId(), "course", i(c, "courseId")) != null,
                    "shareUrl", "http://" + q.host + "/front/couinfo/" + i(c, "courseId"), "freeVideoId", freeVideoId(c, study),
                    "course", pick(c, "courseId", "courseName", "sellType", "logo", "context", "currentPrice", "sourcePrice",
                            "pageViewcount", "bogusBuycount", "liveBeginTime", "liveEndTime"),
                    "teacherList", teacherBeans(c), "courseListOfPackge", packageCourses(c).stream().map(this::card).collect(Collectors.toList()),
                    "recommendCourseList", rows("courses", x -> i(x, "courseId") != i(c, "courseId") && !"CLASS".equals(s(x, "sellType"))
                            && inSubject(x, i(c, "subjectId"))).stream().map(this::card).collect(Collectors.toList()));
            bargain(e, c, q.userId());
            return ok(e);
        });
        on("/webapp/user/createfavorites", q -> addFavorite(q.userId(), "course", course(q.num("courseId")) == null ? 0 : q.num("courseId")));
        on("/webapp/user/deleteFaveorite", q -> removeFavorite(q.userId(), "course", q.num("courseId")));
        on("/webapp/user/myFavorites", q -> {
            String type = q.str("type");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : rows("favorites", f -> i(f, "userId") == q.userId())) {
                JsonObject item = null;
                if ("course".equals(s(f, "kind")) && course(i(f, "otherId")) != null) {
                    item = card(course(i(f, "otherId")));
                    item.addProperty("sellType", s(item, "sellType").toLowerCase());
                } else if ("paper".equals(s(f, "kind")) && paper(i(f, "otherId")) != null) {
                    item = paperCard(paper(i(f, "otherId")));
                    item.addProperty("courseId", i(item, "id"));
                } else if ("question".equals(s(f, "kind"))) {
                    item = pick(find("questions", "id", i(f, "otherId")), "qstType", "qstContent");
                    item.addProperty("sellType", "question");
                }
                if (item != null && type.equalsIgnoreCase(s(item, "sellType"))) {
                    // A question is named by its own id, any other favourite by the favourite's id.
                    item.addProperty("id", "question".equals(s(f, "kind")) ? i(f, "otherId") : i(f, "id"));
                    item.add("addTime", f.get("addTime"));
                    items.add(item);
                }
            }
            items.sort(byText("addTime").reversed());
            JsonObject page = page(items, q, 10);
            return ok(obj("favoriteList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/app/addcomment", q -> {
            if (q.userId() <= 0 || course(q.num("otherId")) == null) {
                return fail(q.userId() <= 0 ? "请先登录" : "课程不存在");
            } else if (q.str("content").isEmpty()) {
                return fail("评论内容不能为空");
            }
            insert("comments", "commentId", obj("type", 2, "otherId", q.num("otherId"), "userId", q.userId(),
                    "pCommentId", 0, "content", q.str("content"), "addTime", now()));
            return ok("评论成功", null);
        });
        on("/webapp/app/queryCommon", q -> {
            List<JsonObject> list = rows("comments", c -> i(c, "type") == 2 && i(c, "otherId") == q.num("otherId"));
            list.sort(byText("addTime").reversed());
            JsonObject page = page(list.stream().map(this::commentBean).collect(Collectors.toList()), q, 10);
            return ok(obj("commentList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/video/url", q -> {
            JsonObject[] found = lesson(q.num("kpointId"));
            if (found == null) {
                return fail("章节不存在");
            }
            JsonObject l = found[1];
            boolean free = i(l, "free") == 1;
            String guests = s(server.data().getAsJsonObject("profile").getAsJsonObject("serviceSwitch"), "noLoginSeeFreeVideo");
            if (q.userId() <= 0 && !(free && "ON".equals(guests))) {
                return fail("请先登录");
            } else if (!free && !canStudy(q.userId(), found[0])) {
                return fail("请先购买课程");
            }
            JsonObject user = user(q.userId());
            return ok(obj("type", s(l, "fileType"), "videotype", s(l, "videoType"), "url", s(l, "url"), "vid", s(l, "vid"),
                    "token", s(l, "token"), "PartnerId", s(l, "partnerId"), "text", s(l, "text"),
                    "userName", user == null ? "游客" : s(user, "displayName"), "student_code", s(l, "studentCode")));
        });
        on("/webapp/front/kpoint", q -> {
            JsonObject c = course(q.num("courseId"));
            if (c == null) {
                return fail("课程不存在");
            }
            JsonArray chapters = new JsonArray();
            for (JsonObject chapter : chapters(c)) {
                JsonObject o = pick(chapter, "kpointId", "name");
                o.add("kpointList", lessons(chapter, "kpointId", "name", "fileType", "videoType", "free", "length"));
                chapters.add(o);
            }
            return ok(obj("parentKpointList", chapters));
        });
        on("/webapp/course/kpointDown", q -> {
            JsonObject c = course(q.num("courseId"));
            if (c == null) {
                return fail("课程不存在");
            }
            boolean study = canStudy(q.userId(), c);
            JsonArray out = new JsonArray();
            for (JsonObject chapter : chapters(c)) {
                JsonArray lessons = lessons(chapter, "kpointId", "name", "videoType", "vid", "token", "partnerId", "length");
                boolean any = false;
                for (JsonElement e : lessons) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject full = lesson(i(l, "kpointId"))[1];
                    // recorded videos of the two clouds only: a live lesson has nothing to download
                    boolean down = Arrays.asList("baijiayun", "96koo").contains(s(l, "videoType"))
                            && "VIDEO".equals(s(full, "fileType")) && (study || i(full, "free") == 1);
                    l.addProperty("canDown", String.valueOf(down));
                    any |= down;
                }
                JsonObject o = pick(chapter, "kpointId", "name");
                o.addProperty("canDown", String.valueOf(any));
                o.add("kpointList", lessons);
                out.add(o);
            }
            return ok(obj("parentKpointDownList", out));
        });
        on("/webapp/app/bargainPublishAdd", q -> {
            JsonObject item = bargainItem(q.num("activityId"));
            if (q.userId() <= 0 || item == null) {
                return fail(item == null ? "砍价活动不存在" : "请先登录");
            }
            JsonObject publish = publish(q.userId(), q.num("activityId"));
            if (publish == null) {
                long end = System.currentTimeMillis() + 24 * 3600 * 1000L;
                publish = insert("bargainPublishes", "id", obj("activityId", q.num("activityId"), "userId", q.userId(),
                        "bargainSumMoney", 0.0, "endTime", new java.text.SimpleDateFormat(TIME).format(new java.util.Date(end))));
            }
            return ok("砍价已发起", bargainAnswer(q.host, publish, item));
        });
        on("/webapp/app/getBargainPublish", q -> {
            JsonObject publish = find("bargainPublishes", "id", q.num("bargainPublishId"));
            return publish == null ? fail("砍价不存在") : ok(bargainAnswer(q.host, publish, bargainItem(i(publish, "activityId"))));
        });
        // The shared bargain link, as a friend's browser opens it: each visit cuts half of what is
        // left above the lowest price (the last yuan at once) while the bargain runs.
        on("/front/bargain", q -> {
            JsonObject publish = find("bargainPublishes", "id", q.num("id"));
            if (publish == null) {
                return "<p>砍价不存在</p>";
            }
            JsonObject bargain = bargainItem(i(publish, "activityId")).getAsJsonObject("bargain");
            double left = Math.round((d(bargain, "originalPrice") - d(bargain, "lowPrice") - d(publish, "bargainSumMoney")) * 100) / 100.0;
            double cut = left <= 0 || s(publish, "endTime").compareTo(now()) < 0 ? 0 : left < 1 ? left : Math.round(left * 50) / 100.0;
            publish.addProperty("bargainSumMoney", Math.round((d(publish, "bargainSumMoney") + cut) * 100) / 100.0);
            return "<p>" + (cut > 0 ? "帮好友砍掉 ￥" + money(cut) : "砍价已结束") + "，现价 ￥"
                    + money(d(bargain, "originalPrice") - d(publish, "bargainSumMoney")) + "</p>";
        });
    }

    /** Courses (or, for the class list, classes) as filtered, ordered cards. */
    List<JsonObject> courses(Server.Req q, boolean classes) {
        String now = now();
        String sellType = q.str("sellType");
        List<JsonObject> list = rows("courses", c -> {
            String type = s(c, "sellType");
            double price = d(c, "currentPrice");
            return (classes ? "CLASS".equals(type) : sellType.isEmpty() ? !"CLASS".equals(type) : sellType.equals(type))
                    && inSubject(c, q.num("subjectId"))
                    && (q.num("memberTypeId") <= 0 || i(c, "memberTypeId") == q.num("memberTypeId"))
                    && (q.num("teacherId") <= 0 || ints(c, "teacherIds").contains(q.num("teacherId")))
                    && s(c, "courseName").toLowerCase().contains(q.str("courseName").toLowerCase())
                    && !("true".equals(q.str("isFree")) && price > 0)
                    && (!"true".equals(q.str("isBargainIng")) || c.has("bargain"))
                    && (!"true".equals(q.str("queryAudition")) || freeVideoId(c, false) > 0)
                    && (!"true".equals(q.str("isLiveing")) || s(c, "liveBeginTime").compareTo(now) <= 0 && s(c, "liveEndTime").compareTo(now) >= 0)
                    && (!"true".equals(q.str("queryNotStarted")) || s(c, "liveBeginTime").compareTo(now) > 0);
        });
        switch (q.str("order")) {
            case "NEW": list.sort(byText("addTime").reversed()); break;
            case "FOLLOW": list.sort(by("pageViewcount").reversed()); break;
            case "ASCENDING": list.sort(by("currentPrice")); break;
            case "DESCENDING": list.sort(by("currentPrice").reversed()); break;
            default: list.sort(by("courseId"));
        }
        return list.stream().map(this::card).collect(Collectors.toList());
    }

    JsonArray teacherBeans(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : teachers(c)) {
            JsonObject o = pick(t, "id", "name", "picPath", "education", "career");
            o.addProperty("teachCourseSum", rows("courses", x -> ints(x, "teacherIds").contains(i(t, "id"))).size());
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> packageCourses(JsonObject c) {
        return ints(c, "packageCourseIds").stream().map(this::course).collect(Collectors.toList());
    }

    /** A course's chapters; a package shows the chapters of the courses it holds. */
    List<JsonObject> chapters(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pc : packageCourses(c)) {
            out.addAll(chapters(pc));
        }
        if (c.has("chapters")) {
            c.getAsJsonArray("chapters").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    static JsonArray lessons(JsonObject chapter, String... keys) {
        JsonArray out = new JsonArray();
        chapter.getAsJsonArray("lessons").forEach(e -> out.add(pick(e.getAsJsonObject(), keys)));
        return out;
    }

    /** The course and the lesson of a lesson id, or null. */
    JsonObject[] lesson(int kpointId) {
        for (JsonObject c : rows("courses", c -> c.has("chapters"))) {
            for (JsonElement chapter : c.getAsJsonArray("chapters")) {
                for (JsonElement l : chapter.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (i(l.getAsJsonObject(), "kpointId") == kpointId) {
                        return new JsonObject[]{c, l.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /**
     * The first free lesson of a course or of the courses a package holds (any first lesson for a
     * user who may study it), 0 for none.
     */
    private int freeVideoId(JsonObject c, boolean study) {
        for (JsonObject chapter : chapters(c)) {
            for (JsonElement l : chapter.getAsJsonArray("lessons")) {
                if (study || i(l.getAsJsonObject(), "free") == 1) {
                    return i(l.getAsJsonObject(), "kpointId");
                }
            }
        }
        return 0;
    }

    JsonObject commentBean(JsonObject c) {
        JsonObject u = user(i(c, "userId"));
        JsonObject o = pick(c, "commentId", "userId", "content", "addTime", "commentScore");
        o.addProperty("userName", s(u, "displayName"));
        o.addProperty("displayName", s(u, "displayName"));
        o.addProperty("picImg", s(u, "picImg"));
        return o;
    }

    /** The course or paper that runs a bargain activity. */
    private JsonObject bargainItem(int activityId) {
        for (String table : new String[]{"courses", "papers"}) {
            for (JsonObject o : rows(table, o -> o.has("bargain"))) {
                if (i(o.getAsJsonObject("bargain"), "id") == activityId) {
                    return o;
                }
            }
        }
        return null;
    }

    private JsonObject bargainAnswer(String host, JsonObject publish, JsonObject item) {
        String name = item.has("courseName") ? s(item, "courseName") : s(item, "name");
        return obj("shareInfo", "快来帮我砍价：" + name, "bargainShareUrl", "http://" + host + "/front/bargain?id=" + i(publish, "id"),
                "bargainPublish", pick(publish, "id", "endTime", "bargainSumMoney"));
    }
}

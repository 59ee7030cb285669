// Part of the backend stand-in: classes (list, details, sign-ins), the class circle (posts, likes,
// comments, picture upload), evaluations, the class chat with its socket.io push, certificates.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Classes extends Api {
    private final Courses courses;

    Classes(Server server, Courses courses) {
        super(server);
        this.courses = courses;
        on("/webapp/front/classlist", q -> {
            JsonObject page = page(courses.courses(q, true), q, 10);
            return ok(obj("courseList", page.get("list"), "page", page.get("page"),
                    "parentSubjectList", parentSubjects(), "memberTypeList", memberTypes()));
        });
        on("/webapp/front/classinfo", q -> {
            JsonObject c = clazz(q.num("classId"));
            if (c == null) {
                return fail("班级不存在");
            }
            c.addProperty("pageViewcount", i(c, "pageViewcount") + 1);
            JsonObject course = pick(c, "courseId", "courseName", "logo", "context", "currentPrice", "sourcePrice",
                    "liveBeginTime", "liveEndTime", "bogusBuycount", "pageViewcount");
            course.addProperty("clockNum", rows("clocks", k -> i(k, "classId") == i(c, "courseId")).size());
            course.addProperty("commentNum", rows("comments", k -> i(k, "type") == 11 && i(k, "otherId") == i(c, "courseId")).size());
            JsonObject certificate = c.getAsJsonObject("certificate").deepCopy();
            JsonObject apply = apply(q.userId(), i(c, "courseId"));
            certificate.addProperty("applyStatus", apply == null ? "" : s(apply, "status"));
            JsonObject e = obj("isok", canStudy(q.userId(), c), "course", course, "teacherList", courses.teacherBeans(c),
                    "classContent", content(c), "certificate", certificate);
            bargain(e, c, q.userId());
            return ok(e);
        });
        on("/webapp/classClockRank", q -> {
            String day = day(q);
            List<JsonObject> clocks = rows("clocks", k -> i(k, "classId") == q.num("classId")
                    && date(k).startsWith(day));
            clocks.sort(by("addTime"));
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (int n = 0; n < clocks.size(); n++) {
                JsonObject u = user(i(clocks.get(n), "userId"));
                JsonObject o = obj("rank", n + 1, "userId", i(u, "userId"), "picImg", s(u, "picImg"),
                        "displayName", s(u, "displayName"), "addTime", String.valueOf(clocks.get(n).get("addTime").getAsLong()));
                list.add(o);
                mine = i(u, "userId") == q.userId() ? o : mine;
            }
            return ok(obj("clockList", list, "myClock", mine));
        });
        on("/webapp/myClassClock", q -> {
            String month = day(q).substring(0, 7);
            List<JsonObject> mine = rows("clocks", k -> i(k, "classId") == q.num("classId") && i(k, "userId") == q.userId());
            List<Integer> days = mine.stream().map(this::date).filter(d -> d.startsWith(month))
                    .map(d -> Integer.parseInt(d.substring(8, 10))).distinct().sorted().collect(Collectors.toList());
            return ok(obj("clockList", days, "clockNum", mine.size()));
        });
        on("/webapp/classClock", q -> {
            JsonObject c = clazz(q.num("classId"));
            String today = now().substring(0, 10);
            if (q.userId() <= 0 || c == null) {
                return fail(c == null ? "班级不存在" : "请先登录");
            } else if (!canStudy(q.userId(), c)) {
                return fail("请先加入班级");
            } else if (rows("clocks", k -> i(k, "classId") == i(c, "courseId") && i(k, "userId") == q.userId()
                    && date(k).equals(today)).size() > 0) {
                return fail("今天已经签到过了");
            }
            table("clocks").add(obj("userId", q.userId(), "classId", i(c, "courseId"), "addTime", System.currentTimeMillis()));
            return ok("签到成功", null);
        });
        on("/image/appupload2", q -> {
            if (q.files.isEmpty()) {
                return obj("error", 1, "message", "请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : q.files) {
                String name = f.getKey();
                String path = "/images/upload/" + (server.uploads.size() + 1)
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
                server.uploads.put(path, f.getValue());
                urls.add(path);
            }
            return obj("error", 0, "message", "上传成功", "url", urls);
        });
        on("/webapp/addCircle", q -> {
            String images = q.str("images");
            JsonArray list = images.startsWith("[") ? new JsonParser().parse(images).getAsJsonArray() : new JsonArray();
            if (q.userId() <= 0 || clazz(q.num("classId")) == null) {
                return fail(q.userId() <= 0 ? "请先登录" : "班级不存在");
            } else if (q.str("words").isEmpty() && list.size() == 0) {
                return fail("请输入内容");
            }
            insert("circles", "id", obj("classId", q.num("classId"), "userId", q.userId(), "words", q.str("words"),
                    "images", list, "addTime", now()));
            return ok("发布成功", null);
        });
        on("/webapp/circleList", q -> {
            List<JsonObject> posts = rows("circles", p -> (q.params.containsKey("id")
                    ? i(p, "id") == q.num("id") : i(p, "classId") == q.num("classId"))
                    && (q.num("userId") <= 0 || i(p, "userId") == q.num("userId")));
            posts.sort(byText("addTime").reversed());
            JsonObject page = page(posts.stream().map(p -> post(p, q.num("selectUserId"))).collect(Collectors.toList()), q, 10);
            return ok(obj("circleList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/deleteCircle", q -> {
            JsonObject post = find("circles", "id", q.num("id"));
            if (post == null || i(post, "userId") != q.userId()) {
                return fail(post == null ? "动态不存在" : "只能删除自己的动态");
            }
            table("circles").remove(post);
            return ok("删除成功", null);
        });
        on("/webapp/addPraiseCount", q -> {
            if (q.userId() <= 0 || find("circles", "id", q.num("targetId")) == null) {
                return fail(q.userId() <= 0 ? "请先登录" : "动态不存在");
            }
            return ok(toggleLike(q.userId(), "circle", q.num("targetId")) ? "点赞成功" : "取消点赞成功", null);
        });
        on("/webapp/queryCircleComment", q -> {
            List<JsonObject> list = rows("comments", c -> i(c, "type") == q.num("type") && i(c, "otherId") == q.num("otherId")
                    && i(c, "pCommentId") == 0);
            list.sort(q.num("type") == 12 ? byText("addTime") : byText("addTime").reversed());
            JsonObject page = page(list.stream().map(c -> {
                JsonObject o = courses.commentBean(c);
                o.add("commentList", json(rows("comments", r -> i(r, "pCommentId") == i(c, "commentId"))
                        .stream().map(courses::commentBean).collect(Collectors.toList())));
                return o;
            }).collect(Collectors.toList()), q, 10);
            return ok(obj("commentList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/addComment", q -> {
            int type = q.num("type");
            JsonObject u = user(q.userId());
            if (u == null) {
                return fail("请先登录");
            } else if (q.str("content").isEmpty()) {
                return fail("内容不能为空");
            } else if (type == 12 ? find("circles", "id", q.num("otherId")) == null : clazz(q.num("otherId")) == null) {
                return fail("评论的内容不存在");
            }
            JsonObject c = insert("comments", "commentId", obj("type", type, "otherId", q.num("otherId"), "userId", q.userId(),
                    "pCommentId", q.num("pCommentId"), "content", q.str("content"),
                    "commentScore", type == 11 ? q.num("commentScore") : null,
                    "picImg", q.str("picImg").isEmpty() ? s(u, "picImg") : q.str("picImg"),
                    "showName", q.str("showName").isEmpty() ? s(u, "displayName") : q.str("showName"), "addTime", now()));
            if (type == 13) {
                server.broadcast("class_comment_" + q.num("otherId") + server.data().get("memfix").getAsString(),
                        pick(c, "content", "picImg", "showName", "userId"));
            }
            return ok(type == 11 ? "评价成功" : type == 13 ? "发送成功" : "评论成功", null);
        });
        on("/webapp/classChatList", q -> {
            List<JsonObject> chat = rows("comments", c -> i(c, "type") == 13 && i(c, "otherId") == q.num("otherId"));
            chat.sort(byText("addTime"));
            JsonObject page = page(chat.stream().map(c -> obj("userId", i(c, "userId"), "userName", s(c, "showName"),
                    "picImg", s(c, "picImg"), "content", s(c, "content"), "addTime", s(c, "addTime"))).collect(Collectors.toList()), q, 10);
            return ok(obj("chatList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/myClass", q -> {
            List<JsonObject> mine = rows("courses", c -> "CLASS".equals(s(c, "sellType")) && owns(q.userId(), "course", i(c, "courseId")))
                    .stream().map(c -> {
                        JsonObject o = card(c);
                        JsonObject apply = apply(q.userId(), i(c, "courseId"));
                        o.addProperty("certificateApplyStatus", apply == null ? "" : s(apply, "status"));
                        return o;
                    }).collect(Collectors.toList());
            JsonObject page = page(mine, q, 10);
            return ok(obj("courseDtoList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/certificateApply", q -> {
            JsonObject apply = apply(q.userId(), q.num("classId"));
            if (q.userId() <= 0 || clazz(q.num("classId")) == null) {
                return fail(q.userId() <= 0 ? "请先登录" : "班级不存在");
            } else if (!owns(q.userId(), "course", q.num("classId"))) {
                return fail("请先加入班级");
            } else if (apply != null) {
                return fail("pass".equals(s(apply, "status")) ? "证书已发放" : "已提交申请，请等待审核");
            }
            insert("certificateApplies", "id", obj("userId", q.userId(), "classId", q.num("classId"), "status", "wait", "addTime", now()));
            return ok("申请已提交", null);
        });
        on("/webapp/myCertificate", q -> {
            List<JsonObject> mine = rows("certificateApplies", a -> i(a, "userId") == q.userId() && "pass".equals(s(a, "status")))
                    .stream().map(a -> obj("id", i(a, "id"), "classId", i(a, "classId"), "className", s(clazz(i(a, "classId")), "courseName"),
                            "imgUrl", s(clazz(i(a, "classId")).getAsJsonObject("certificate"), "templateImg"),
                            "addTime", s(a, "addTime"))).collect(Collectors.toList());
            JsonObject page = page(mine, q, 10);
            return ok(obj("certificateApplyDtos", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/circleRelate", q -> {
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject post : rows("circles", p -> i(p, "userId") == q.userId())) {
                for (JsonObject l : rows("likes", l -> "circle".equals(s(l, "kind")) && i(l, "targetId") == i(post, "id")
                        && i(l, "userId") != q.userId())) {
                    related.add(relate(1, l, post, ""));
                }
                for (JsonObject c : rows("comments", c -> i(c, "type") == 12 && i(c, "otherId") == i(post, "id")
                        && i(c, "userId") != q.userId())) {
                    JsonObject parent = find("comments", "commentId", i(c, "pCommentId"));
                    related.add(relate(parent != null && i(parent, "userId") == q.userId() ? 4 : 3, c, post, s(c, "content")));
                }
            }
            related.sort(byText("addTime").reversed());
            JsonObject page = page(related, q, 10);
            return ok(obj("circleRelateList", page.get("list"), "page", page.get("page")));
        });
    }

    private JsonObject clazz(int id) {
        JsonObject c = course(id);
        return c != null && "CLASS".equals(s(c, "sellType")) ? c : null;
    }

    private JsonObject apply(int userId, int classId) {
        return rows("certificateApplies").stream().filter(a -> i(a, "userId") == userId && i(a, "classId") == classId)
                .findFirst().orElse(null);
    }

    /** What a class holds: courses with their chapters and lessons, live courses and papers. */
    private JsonArray content(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("content")) {
            String type = s(e.getAsJsonObject(), "type");
            int id = i(e.getAsJsonObject(), "id");
            boolean isCourse = "COURSE".equals(type) || "LIVE".equals(type);
            JsonObject o = obj("type", type, "courseId", id, "courseName", isCourse ? s(course(id), "courseName") : s(paper(id), "name"));
            if ("COURSE".equals(type)) {
                JsonArray chapters = new JsonArray();
                for (JsonObject chapter : courses.chapters(course(id))) {
                    chapters.add(obj("kpointId", i(chapter, "kpointId"), "name", s(chapter, "name"),
                            "childKpoints", Courses.lessons(chapter, "kpointId", "name", "fileType", "free")));
                }
                o.add("kpointList", chapters);
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject post(JsonObject p, int viewer) {
        JsonObject u = user(i(p, "userId"));
        JsonObject o = pick(p, "id", "classId", "userId", "words", "addTime");
        o.addProperty("displayName", s(u, "displayName"));
        o.addProperty("picImg", s(u, "picImg"));
        o.add("imageList", p.get("images"));
        o.addProperty("likeNum", rows("likes", l -> "circle".equals(s(l, "kind")) && i(l, "targetId") == i(p, "id")).size());
        o.addProperty("commentNum", rows("comments", c -> i(c, "type") == 12 && i(c, "otherId") == i(p, "id")).size());
        o.addProperty("isAddLike", liked(viewer, "circle", i(p, "id")) != null ? 1 : 0);
        return o;
    }

    private JsonObject relate(int type, JsonObject by, JsonObject post, String content) {
        return obj("type", type, "displayName", s(user(i(by, "userId")), "displayName"), "addTime", s(by, "addTime"),
                "words", s(post, "words"), "content", content);
    }

    /** "yyyy-MM-dd" of a sign-in. */
    private String date(JsonObject clock) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(clock.get("addTime").getAsLong()));
    }

    /** The day of the queryTime parameter ("yyyy-MM-dd ..."), today when it has none. */
    private static String day(Server.Req q) {
        String t = q.str("queryTime");
        return (t.matches("\\d{4}-\\d{2}-\\d{2}.*") ? t : now()).substring(0, 10);
    }
}

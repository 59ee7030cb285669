// Part of the backend stand-in: what every group of paths shares (tables, lookups, paging, the
// {"success","message","entity"} answer).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

abstract class Api {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    final Server server;

    Api(Server server) {
        this.server = server;
    }

    void on(String path, Server.Route route) {
        server.routes.put(path, route);
    }

    JsonArray table(String name) {
        JsonObject db = server.data();
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        table(table).forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return rows(table).stream().filter(filter).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, int id) {
        for (JsonObject o : rows(table)) {
            if (i(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    /** Adds a row with the next free id under key and returns it. */
    JsonObject insert(String table, String key, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) {
            max = Math.max(max, i(o, key));
        }
        row.addProperty(key, max + 1);
        table(table).add(row);
        return row;
    }

    JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    JsonObject course(int id) {
        return find("courses", "courseId", id);
    }

    JsonObject paper(int id) {
        return find("papers", "id", id);
    }

    /** Whether the user bought the item of this kind ("course" or "paper"). */
    boolean owns(int userId, String kind, int otherId) {
        return userId > 0 && rows("purchases").stream().anyMatch(p -> i(p, "userId") == userId
                && kind.equals(s(p, "kind")) && i(p, "otherId") == otherId);
    }

    /** Whether the user holds a membership of this type that has not ended. */
    boolean member(int userId, int memberTypeId) {
        String now = now();
        return userId > 0 && memberTypeId > 0 && rows("memberships").stream().anyMatch(m -> i(m, "userId") == userId
                && i(m, "memberTypeId") == memberTypeId && s(m, "endTime").compareTo(now) > 0);
    }

    /** Whether the user may study a course, live course, package or class. */
    boolean canStudy(int userId, JsonObject course) {
        int id = i(course, "courseId");
        if (d(course, "currentPrice") == 0 || owns(userId, "course", id) || member(userId, i(course, "memberTypeId"))) {
            return true;
        }
        // A bought package or class that holds the course opens it too.
        return rows("courses", c -> owns(userId, "course", i(c, "courseId"))).stream()
                .anyMatch(c -> ints(c, "packageCourseIds").contains(id) || held(c, true).contains(id));
    }

    /** The ids of the courses (and live courses), or else of the papers, that a class holds. */
    static List<Integer> held(JsonObject clazz, boolean courses) {
        List<Integer> out = new ArrayList<>();
        if (clazz.has("content")) {
            for (JsonElement e : clazz.getAsJsonArray("content")) {
                String type = s(e.getAsJsonObject(), "type");
                if (courses == ("COURSE".equals(type) || "LIVE".equals(type))) {
                    out.add(i(e.getAsJsonObject(), "id"));
                }
            }
        }
        return out;
    }

    /** Whether the user may take a paper: bought (see bought) or a member of its member type. */
    boolean canTake(int userId, JsonObject paper) {
        return bought(userId, paper) || member(userId, i(paper, "memberTypeId"));
    }

    /** Whether a paper is free, bought, or held by a bought package or class. */
    boolean bought(int userId, JsonObject paper) {
        int id = i(paper, "id");
        if (d(paper, "sellingPrice") == 0 || owns(userId, "paper", id)) {
            return true;
        }
        return rows("papers").stream().anyMatch(p -> ints(p, "packagePaperIds").contains(id) && owns(userId, "paper", i(p, "id")))
                || rows("courses").stream().anyMatch(c -> owns(userId, "course", i(c, "courseId")) && held(c, false).contains(id));
    }

    /** The user's like of a kind ("article", "circle") on a target, or null. */
    JsonObject liked(int userId, String kind, int targetId) {
        return rows("likes").stream().filter(l -> i(l, "userId") == userId && kind.equals(s(l, "kind"))
                && i(l, "targetId") == targetId).findFirst().orElse(null);
    }

    /** Likes or unlikes; true when the target is liked afterwards. */
    boolean toggleLike(int userId, String kind, int targetId) {
        JsonObject like = liked(userId, kind, targetId);
        if (like != null) {
            table("likes").remove(like);
            return false;
        }
        table("likes").add(obj("userId", userId, "kind", kind, "targetId", targetId, "addTime", now()));
        return true;
    }

    /** The user's favourite of a kind ("course", "paper", "question"), or null. */
    JsonObject favorite(int userId, String kind, int otherId) {
        return rows("favorites").stream().filter(f -> i(f, "userId") == userId && kind.equals(s(f, "kind"))
                && i(f, "otherId") == otherId).findFirst().orElse(null);
    }

    JsonObject addFavorite(int userId, String kind, int otherId) {
        if (userId <= 0 || otherId <= 0) {
            return fail(userId <= 0 ? "请先登录" : "收藏的内容不存在");
        } else if (favorite(userId, kind, otherId) != null) {
            return fail("已经收藏过了");
        }
        insert("favorites", "id", obj("userId", userId, "kind", kind, "otherId", otherId, "addTime", now()));
        return ok("收藏成功", null);
    }

    JsonObject removeFavorite(int userId, String kind, int otherId) {
        JsonObject f = favorite(userId, kind, otherId);
        if (f == null) {
            return fail("没有收藏");
        }
        table("favorites").remove(f);
        return ok("取消收藏成功", null);
    }

    /** The user's bargain on an activity, or null. */
    JsonObject publish(int userId, int activityId) {
        return rows("bargainPublishes").stream().filter(p -> i(p, "userId") == userId
                && i(p, "activityId") == activityId).findFirst().orElse(null);
    }

    /** Adds the item's bargain activity and the user's bargain on it to a details answer. */
    void bargain(JsonObject entity, JsonObject item, int userId) {
        if (item.has("bargain")) {
            entity.add("bargainActivityDto", item.get("bargain"));
            JsonObject p = publish(userId, i(item.getAsJsonObject("bargain"), "id"));
            if (p != null) {
                entity.add("bargainPublishDto", pick(p, "id", "endTime", "bargainSumMoney"));
            }
        }
    }

    /** A course, live course, package or class as the lists show it. */
    JsonObject card(JsonObject c) {
        JsonObject o = pick(c, "courseId", "courseName", "sellType", "logo", "currentPrice", "sourcePrice",
                "pageViewcount", "bogusBuycount", "liveBeginTime", "liveEndTime", "addTime");
        o.addProperty("teacherName", teachers(c).stream().map(t -> s(t, "name")).collect(Collectors.joining(",")));
        return o;
    }

    List<JsonObject> teachers(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        ints(course, "teacherIds").forEach(id -> out.add(find("teachers", "id", id)));
        return out;
    }

    /** A paper as the lists show it. */
    JsonObject paperCard(JsonObject p) {
        JsonObject o = pick(p, "id", "name", "title", "sellType", "sellingPrice", "joinNum", "joinFrequency",
                "level", "virtualSell", "subjectId");
        o.addProperty("qstCount", qstCount(p));
        return o;
    }

    /** Questions of a paper, counted as the answer screen counts them (a composite counts once). */
    int qstCount(JsonObject p) {
        int n = 0;
        for (int id : ints(p, "packagePaperIds")) {
            n += qstCount(paper(id));
        }
        if (p.has("sections")) {
            for (JsonElement sec : p.getAsJsonArray("sections")) {
                n += sec.getAsJsonObject().getAsJsonArray("questionIds").size();
            }
        }
        return n;
    }

    /** Subject filter: 0 = all, else the subject itself or any child of it. */
    boolean inSubject(JsonObject item, int subjectId) {
        if (subjectId <= 0) {
            return true;
        }
        int sid = i(item, "subjectId");
        JsonObject subject = find("subjects", "subjectId", sid);
        return sid == subjectId || subject != null && i(subject, "parentId") == subjectId;
    }

    /** Top-level subjects, each with its children in subjectList. */
    JsonArray parentSubjects() {
        JsonArray out = new JsonArray();
        for (JsonObject p : rows("subjects", o -> i(o, "parentId") == 0)) {
            JsonArray children = new JsonArray();
            for (JsonObject c : rows("subjects", o -> i(o, "parentId") == i(p, "subjectId"))) {
                children.add(pick(c, "subjectId", "subjectName"));
            }
            JsonObject o = pick(p, "subjectId", "subjectName");
            o.add("subjectList", children);
            out.add(o);
        }
        return out;
    }

    JsonArray memberTypes() {
        JsonArray out = new JsonArray();
        rows("memberTypes").forEach(m -> out.add(pick(m, "id", "title")));
        return out;
    }

    /**
     * One page of a list, as {list, page}: page holds currentPage, pageSize, totalResultSize,
     * totalPageSize, first and last. A missing currentPage is 1, a missing pageSize is size.
     */
    static JsonObject page(List<?> all, Server.Req q, int size) {
        int current = Math.max(1, q.num("currentPage"));
        int pageSize = q.num("pageSize") > 0 ? q.num("pageSize") : size;
        int total = all.size();
        int pages = (int) ((total + (long) pageSize - 1) / pageSize);
        JsonArray list = new JsonArray();
        for (long k = (long) (current - 1) * pageSize; k < Math.min(total, (long) current * pageSize); k++) {
            list.add(json(all.get((int) k)));
        }
        JsonObject page = obj("currentPage", current, "pageSize", pageSize, "totalResultSize", total,
                "totalPageSize", pages, "first", current == 1, "last", current >= pages);
        return obj("list", list, "page", page);
    }

    static JsonObject ok(String message, Object entity) {
        return obj("success", true, "message", message, "entity", entity);
    }

    static JsonObject ok(Object entity) {
        return ok("成功", entity);
    }

    static JsonObject fail(String message) {
        return obj("success", false, "message", message);
    }

    /** A JSON object from key, value pairs; a null value is left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k + 1] != null) {
                o.add((String) kv[k], json(kv[k + 1]));
            }
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            ((Collection<?>) v).forEach(e -> a.add(json(e)));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A copy of the named members that o has. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** Member k of o as a number (0) or text (""); a missing o or member gives the default. */
    static int i(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    static double d(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean b(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        if (o.has(k)) {
            o.getAsJsonArray(k).forEach(e -> out.add(e.getAsInt()));
        }
        return out;
    }

    /** Numbers from a comma list such as "3,7," */
    static List<Integer> idList(String text) {
        List<Integer> out = new ArrayList<>();
        for (String part : text.split(",")) {
            try {
                out.add((int) Double.parseDouble(part.trim()));
            } catch (NumberFormatException ignored) {
                // empty pieces of "3,7," carry no id
            }
        }
        return out;
    }

    static Comparator<JsonObject> by(String key) {
        return Comparator.comparingDouble(o -> d(o, key));
    }

    static Comparator<JsonObject> byText(String key) {
        return Comparator.comparing(o -> s(o, key));
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}

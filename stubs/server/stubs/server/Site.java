// Part of the backend stand-in: the school directory, site settings and pictures, home page lists,
// news articles, search words, messages, and the user accounts (login, register, binding).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

class Site extends Api {
    private final Random random = new Random();

    Site(Server server) {
        super(server);
        on("/webapp/merchant/list", q -> {
            String name = q.str("merchantName").toLowerCase();
            String domain = q.str("merchantDomin").toLowerCase();
            JsonArray list = new JsonArray();
            rows("merchants", m -> s(m, "merchantName").toLowerCase().contains(name)
                    && s(m, "merchantDomin").toLowerCase().contains(domain)).forEach(list::add);
            return ok(obj("merchantList", list));
        });
        on("/webapp/websiteProfile/info", q -> {
            JsonObject profile = server.data().getAsJsonObject("profile");
            return profile.has(q.str("type")) ? ok(profile.get(q.str("type"))) : fail("没有这项配置");
        });
        on("/webapp/websiteProfile/getMemfix", q -> ok(server.data().get("memfix")));
        on("/webapp/websiteProfile/getSocketAddrs", q -> ok(server.socketAddress(q)));
        on("/webapp/websiteImages", q -> {
            List<JsonObject> images = rows("websiteImages", o -> i(o, "typeId") == q.num("typeId"));
            if (q.num("typeId") != 27) {
                return ok(images.stream().map(o -> pick(o, "imagesUrl")).collect(Collectors.toList()));
            }
            JsonArray subjects = new JsonArray();
            rows("subjects", o -> i(o, "parentId") == 0).forEach(o -> subjects.add(
                    obj("subjectId", i(o, "subjectId"), "title", s(o, "subjectName"), "imagesUrl", s(o, "imagesUrl"))));
            return ok(obj("websiteImagesList", images, "subjectRecommendList", subjects,
                    "unReadNum", rows("messages", m -> i(m, "userId") == q.userId() && !b(m, "read")).size()));
        });
        on("/webapp/front/freeCourse", q -> {
            List<JsonObject> free = sales(q.str("sellType")).stream().filter(c -> d(c, "currentPrice") == 0)
                    .sorted(byText("addTime").reversed()).map(this::card).collect(Collectors.toList());
            JsonObject page = page(free, q, q.num("count") > 0 ? q.num("count") : 10);
            JsonObject out = ok(page.get("list"));
            out.add("page", page.get("page"));
            return out;
        });
        on("/webapp/front/homePageData", q -> {
            JsonObject out = obj("success", true, "message", "成功",
                    "websiteName", server.data().getAsJsonObject("profile").get("websiteName"),
                    "websiteImagesList", rows("websiteImages", o -> i(o, "typeId") == 27));
            for (String type : new String[]{"COURSE", "CLASS", "LIVE"}) {
                out.add("recommend" + type.charAt(0) + type.substring(1).toLowerCase(), json(rows("courses",
                        c -> type.equals(s(c, "sellType")) && b(c, "recommend")).stream().map(this::card).collect(Collectors.toList())));
            }
            out.add("recommendExam", json(rows("papers").stream().sorted(by("joinNum").reversed()).limit(4).map(this::paperCard)
                    .collect(Collectors.toList())));
            return out;
        });
        on("/webapp/showlist", q -> {
            JsonObject page = page(articles(q), q, 10);
            return ok(obj("page", page.get("page"), "articleList", page.get("list"), "subjectList",
                    rows("subjects", o -> i(o, "parentId") == 0).stream().map(o -> pick(o, "subjectId", "subjectName"))
                            .collect(Collectors.toList())));
        });
        on("/webapp/exam/informationList", q -> {
            JsonObject page = page(articles(q), q, 10);
            return ok(obj("page", page.get("page"),
                    "articleList", page.getAsJsonArray("list").size() == 0 ? null : page.get("list")));
        });
        on("/webapp/articleinfo", q -> {
            JsonObject a = find("articles", "articleId", q.num("id"));
            if (a == null) {
                return fail("资讯不存在");
            }
            a.addProperty("clickNum", i(a, "clickNum") + 1);
            JsonObject article = pick(a, "articleId", "title", "clickNum", "praiseCount", "summary", "imageUrl");
            article.add("publishTime", a.get("createTime"));
            return ok(obj("article", article, "content", s(a, "content"),
                    "userPraise", liked(q.userId(), "article", i(a, "articleId")) != null));
        });
        on("/webapp/article/addPraiseCount", q -> {
            JsonObject a = find("articles", "articleId", q.num("articleId"));
            if (q.userId() <= 0 || a == null) {
                return fail(a == null ? "资讯不存在" : "请先登录");
            }
            boolean liked = toggleLike(q.userId(), "article", i(a, "articleId"));
            a.addProperty("praiseCount", i(a, "praiseCount") + (liked ? 1 : -1));
            return ok(liked ? "点赞成功" : "取消点赞成功", null);
        });
        on("/webapp/exam/searchRecommendWords", q -> words(rows("papers"), "id", "name", "joinNum"));
        on("/webapp/course/searchRecommendWords", q -> words(sales(""), "courseId", "courseName", "pageViewcount"));
        on("/webapp/class/searchRecommendWords", q -> words(rows("courses", c -> "CLASS".equals(s(c, "sellType"))),
                "courseId", "courseName", "pageViewcount"));
        on("/webapp/article/searchRecommendWords", q -> words(rows("articles"), "articleId", "title", "clickNum"));
        on("/webapp/myMessage", q -> {
            List<JsonObject> mine = rows("messages", m -> i(m, "userId") == q.userId());
            mine.sort(byText("addTime").reversed());
            JsonObject page = page(mine.stream().map(m -> pick(m, "id", "content", "addTime", "read"))
                    .collect(Collectors.toList()), q, 10);
            mine.forEach(m -> m.addProperty("read", true));
            return ok(obj("messageList", page.get("list"), "page", page.get("page")));
        });

        on("/webapp/user/login", q -> {
            JsonObject u = account(q.str("account"));
            if (u == null || !s(u, "password").equals(q.str("password"))) {
                return fail("账号或密码错误");
            }
            u.addProperty("lastSystemTime", now());
            loggedIn(q, u);
            return ok("登录成功", obj("user", userBean(u)));
        });
        on("/webapp/sendPhoneRegister", q -> {
            if (!q.str("mobile").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.data().getAsJsonObject("smsCodes").addProperty(q.str("mobile"), code);
            System.out.println("SMS code for " + q.str("mobile") + ": " + code);
            return ok("验证码已发送", null);
        });
        on("/webapp/createuser", q -> {
            String error = checkNewUser(q);
            return error != null ? fail(error) : ok("注册成功", obj("user", userBean(newUser(q))));
        });
        on("/webapp/user/bundingNew", q -> {
            String error = checkNewUser(q);
            if (error != null) {
                return fail(error);
            }
            JsonObject u = newUser(q);
            u.add("profiles", json(java.util.Collections.singletonList(q.str("userProfileId"))));
            return ok("绑定成功", obj("user", userBean(u)));
        });
        on("/webapp/user/bundingOld", q -> {
            JsonObject u = account(q.str("account"));
            if (u == null || !s(u, "password").equals(q.str("password"))) {
                return fail("账号或密码错误");
            }
            if (!u.has("profiles")) {
                u.add("profiles", new JsonArray());
            }
            u.getAsJsonArray("profiles").add(q.str("userProfileId"));
            loggedIn(q, u);
            return ok("绑定成功", obj("userId", i(u, "userId")));
        });
    }

    /** Everything sold one by one (all but classes), of one sell type when it is given. */
    private List<JsonObject> sales(String sellType) {
        return rows("courses", c -> !"CLASS".equals(s(c, "sellType")) && (sellType.isEmpty() || sellType.equals(s(c, "sellType"))));
    }

    /** Articles of a subject, with "title" as keyword, in the order orderby asks (1-4). */
    private List<JsonObject> articles(Server.Req q) {
        Comparator<JsonObject> order;
        switch (q.num("orderby")) {
            case 1: order = byText("createTime"); break;
            case 2: order = by("clickNum").reversed(); break;
            case 4: order = by("clickNum"); break;
            default: order = byText("createTime").reversed();
        }
        return rows("articles", a -> inSubject(a, q.num("subjectId")) && s(a, "title").contains(q.str("title")))
                .stream().sorted(order).map(a -> pick(a, "articleId", "title", "summary", "createTime", "clickNum",
                        "praiseCount", "imageUrl")).collect(Collectors.toList());
    }

    /** The six most visited items as search words: [{id, title}]. */
    private JsonObject words(List<JsonObject> items, String idKey, String titleKey, String popularity) {
        return ok(items.stream().sorted(by(popularity).reversed()).limit(6)
                .map(o -> obj("id", i(o, idKey), "title", s(o, titleKey))).collect(Collectors.toList()));
    }

    private JsonObject account(String account) {
        return rows("users").stream().filter(u -> !account.isEmpty() && (account.equals(s(u, "userName"))
                || account.equals(s(u, "mobile")) || account.equals(s(u, "email")))).findFirst().orElse(null);
    }

    /**
     * Single login: with the switch on, the user's sockets hear "login_" + userId + memfix with the
     * device that has just logged in, and the other devices log out (MyAppliction.connectSocket).
     */
    private void loggedIn(Server.Req q, JsonObject u) {
        if ("ON".equals(s(server.data().getAsJsonObject("profile").getAsJsonObject("serviceSwitch"), "limitLogin"))) {
            server.broadcast("login_" + i(u, "userId") + s(server.data(), "memfix"), String.valueOf(q.appUuid));
        }
    }

    private static JsonObject userBean(JsonObject u) {
        return pick(u, "userId", "displayName", "picImg", "lastSystemTime", "userName", "mobile", "email");
    }

    /** What the registration settings and the existing accounts say against a new account, or null. */
    private String checkNewUser(Server.Req q) {
        JsonObject reg = server.data().getAsJsonObject("profile").getAsJsonObject("registerController");
        String name = q.str("userName");
        String mobile = q.str("mobile");
        String email = q.str("email");
        if (name.isEmpty() && mobile.isEmpty() && email.isEmpty()) {
            return "请输入账号";
        } else if ("ON".equals(s(reg, "phoneRegister")) && mobile.isEmpty()) {
            return "请输入手机号";
        } else if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        } else if (!email.isEmpty() && !email.contains("@")) {
            return "请输入正确的邮箱";
        } else if (q.str("password").length() < 6) {
            return "密码至少 6 位";
        } else if ("ON".equals(s(reg, "phoneRegister")) && "ON".equals(s(reg, "phoneProving"))
                && !q.str("mobileCode").equals(s(server.data().getAsJsonObject("smsCodes"), mobile))) {
            return "验证码错误";
        } else if (account(name) != null || account(mobile) != null || account(email) != null) {
            return "该账号已注册";
        }
        return null;
    }

    private JsonObject newUser(Server.Req q) {
        server.data().getAsJsonObject("smsCodes").remove(q.str("mobile"));
        String name = q.str("userName").isEmpty() ? q.str("mobile").isEmpty() ? q.str("email") : q.str("mobile") : q.str("userName");
        return insert("users", "userId", obj("userName", q.str("userName"), "mobile", q.str("mobile"),
                "email", q.str("email"), "password", q.str("password"), "displayName", name,
                "picImg", "/images/user/default.png", "balance", 0.0, "lastSystemTime", now()));
    }
}

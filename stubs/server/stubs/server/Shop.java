// Part of the backend stand-in: coupons, orders (created unpaid; only an amount the account balance
// covers is settled at once, others on Alipay's notice), the account balance, memberships and course
// cards. Payment itself belongs to the app's payment clients, so nothing here marks an order paid on its own.
package stubs.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

class Shop extends Api {

    Shop(Server server) {
        super(server);
        on("/webapp/coupon/queryByCourse", q -> {
            String kind = "exam".equals(q.str("type")) ? "paper" : "course";
            double price = idList(q.str("courseId")).stream().mapToDouble(id -> price(kind, id)).sum();
            return ok(rows("coupons", c -> usable(c, q.userId(), kind, price)).stream()
                    .map(c -> pick(c, "couponCode", "title", "amount", "limitAmount", "endTime")).collect(Collectors.toList()));
        });
        on("/webapp/coupon/check", q -> {
            JsonObject order = order(q.str("requestId"));
            List<Integer> ids = idList(q.str("courseIds"));
            String kind = order != null ? s(order, "kind") : ids.stream().allMatch(id -> course(id) != null) ? "course" : "paper";
            double price = order != null ? d(order, "sumMoney") : ids.stream().mapToDouble(id -> price(kind, id)).sum();
            JsonObject coupon = coupon(q.str("couponCode"), q.userId(), kind, price);
            if (coupon == null) {
                return fail("优惠券不可用");
            }
            return ok(obj("payprice", money(Math.max(0, price - d(coupon, "amount"))), "yhmoney", money(d(coupon, "amount")),
                    "tempPrice", money(price)));
        });
        on("/webapp/myAccount", q -> {
            JsonObject u = user(q.userId());
            return u == null ? fail("请先登录") : ok(obj("userAccount", obj("balance", money(d(u, "balance")))));
        });
        on("/webapp/addOrder", q -> {
            String type = q.str("orderType");
            int id = q.num("otherId");
            String kind = "MEMBER".equals(type) ? "member" : "ACCOUNT".equals(type) ? "account"
                    : "COURSE".equals(type) ? q.num("type") == 2 ? "paper" : "course" : "";
            double price = "account".equals(kind) ? q.dbl("otherId") : price(kind, id);
            if (q.userId() <= 0) {
                return fail("请先登录");
            } else if (kind.isEmpty() || price < 0 || "account".equals(kind) && price <= 0) {
                return fail("订单信息有误");
            } else if (!"ALIPAY".equals(q.str("payType")) && !"WEIXIN".equals(q.str("payType"))) {
                return fail("请选择支付方式");
            } else if (("course".equals(kind) || "paper".equals(kind)) && owns(q.userId(), kind, id)) {
                return fail("您已经购买过了");
            }
            // orderAmount is the item's price, sumMoney what is due once bargain and coupon are taken off
            JsonObject order = insert("orders", "orderId", obj("userId", q.userId(), "orderType", type, "kind", kind,
                    "otherId", "account".equals(kind) ? 0 : id, "payType", q.str("payType"), "sumMoney", price,
                    "couponAmount", 0.0, "couponCodeId", 0, "orderAmount", price, "states", "INIT", "createTime", now()));
            order.addProperty("orderNo", "BR" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i(order, "orderId"));
            if (!q.str("couponcode").isEmpty() && !useCoupon(order, q.str("couponcode"))) {
                table("orders").remove(order);
                return fail("优惠券不可用");
            }
            // only the user's running bargain on the item bought takes money off
            JsonObject item = "course".equals(kind) ? course(id) : "paper".equals(kind) ? paper(id) : null;
            JsonObject publish = item == null || !item.has("bargain") ? null : publish(q.userId(), i(item.getAsJsonObject("bargain"), "id"));
            if (publish != null && i(publish, "id") == q.num("bargainPublishId") && s(publish, "endTime").compareTo(now()) > 0) {
                order.addProperty("sumMoney", Math.max(0, d(order, "sumMoney") - d(publish, "bargainSumMoney")));
            }
            return pay(order);
        });
        on("/webapp/order/repay", q -> {
            JsonObject order = find("orders", "orderId", q.num("orderId"));
            if (order == null || !"INIT".equals(s(order, "states"))) {
                return fail("该订单不能支付");
            } else if (!q.str("couponcode").isEmpty() && i(order, "couponCodeId") == 0 && !useCoupon(order, q.str("couponcode"))) {
                return fail("优惠券不可用");
            }
            order.addProperty("payType", q.str("payType"));
            return pay(order);
        });
        on("/webapp/order/payStatus", q -> {
            JsonObject order = order(q.str("out_trade_no"));
            return order != null && "SUCCESS".equals(s(order, "states")) ? ok("支付成功", null) : fail("订单未支付");
        });
        on("/webapp/order/alipayNotify", q -> {
            // Alipay's notice that the order named by out_trade_no is paid (the backend's notify_url)
            JsonObject order = order(q.str("out_trade_no"));
            // Alipay signs its asynchronous notices and reports the trade's state in trade_status.
            // This route reads only out_trade_no, and any such request settles the order while it
            // is INIT.
            if (order == null || !"INIT".equals(s(order, "states"))) {
                return "fail";
            }
            settle(order);
            return "success";
        });
        on("/webapp/cancleoder", q -> {
            JsonObject order = find("orders", "orderId", q.num("orderId"));
            if (order == null || !"INIT".equals(s(order, "states"))) {
                return fail("该订单不能取消");
            }
            order.addProperty("states", "CANCEL");
            JsonObject coupon = find("coupons", "id", i(order, "couponCodeId"));
            if (coupon != null) {
                coupon.addProperty("status", 1);
            }
            return ok("订单已取消", null);
        });
        on("/webapp/order/repayInfo", q -> {
            JsonObject order = find("orders", "orderId", q.num("orderId"));
            if (order == null) {
                return fail("订单不存在");
            }
            JsonObject coupon = find("coupons", "id", i(order, "couponCodeId"));
            JsonObject item = obj("courseId", i(order, "otherId"), "courseName", itemName(order), "courseLogo", itemLogo(order),
                    "currentPrice", d(order, "orderAmount"));
            if ("course".equals(s(order, "kind"))) {
                item.add("teacherList", json(teachers(course(i(order, "otherId"))).stream().map(t -> pick(t, "name")).collect(Collectors.toList())));
            }
            return ok(obj("trxorder", pick(order, "orderId", "orderNo", "orderAmount", "sumMoney", "couponAmount", "couponCodeId"),
                    "orderList", java.util.Collections.singletonList(item),
                    "couponCodeBean", coupon == null ? null : pick(coupon, "couponCode"),
                    "memberSale", "member".equals(s(order, "kind")) ? obj("id", i(order, "otherId")) : null));
        });
        on("/webapp/myOrderList", q -> {
            List<JsonObject> mine = rows("orders", o -> i(o, "userId") == q.userId()
                    && (q.str("state").isEmpty() || q.str("state").equals(s(o, "states"))));
            mine.sort(by("orderId").reversed());
            JsonObject page = page(mine.stream().map(o -> {
                JsonObject out = pick(o, "orderId", "orderNo", "orderType", "states", "payType", "sumMoney", "couponAmount",
                        "orderAmount", "createTime");
                JsonObject c = "course".equals(s(o, "kind")) ? course(i(o, "otherId")) : null;
                out.add("trxorderDetailList", json(java.util.Collections.singletonList(obj("courseId", i(o, "otherId"),
                        "courseTitle", itemName(o), "courseImgUrl", itemLogo(o), "currentPirce", d(o, "orderAmount"),
                        "sellType", c != null ? s(c, "sellType") : s(paper(i(o, "otherId")), "sellType")))));
                return out;
            }).collect(Collectors.toList()), q, 10);
            return ok(obj("orderList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/myCouPon", q -> {
            String now = now();
            List<JsonObject> mine = rows("coupons", c -> i(c, "userId") == q.userId());
            // 1 unused, 2 used, 3 expired (an unused coupon past its end time)
            java.util.function.Function<JsonObject, Integer> state = c -> i(c, "status") == 2 ? 2 : s(c, "endTime").compareTo(now) < 0 ? 3 : 1;
            JsonObject page = page(mine.stream().filter(c -> state.apply(c) == q.num("status"))
                    .map(c -> pick(c, "couponCode", "title", "amount", "limitAmount", "endTime", "type")).collect(Collectors.toList()), q, 10);
            return ok(obj("noUserdSum", mine.stream().filter(c -> state.apply(c) == 1).count(),
                    "hasUserdSum", mine.stream().filter(c -> state.apply(c) == 2).count(),
                    "overdue", mine.stream().filter(c -> state.apply(c) == 3).count(),
                    "couponList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/user/payassociator", q -> {
            JsonObject sale = find("memberSales", "id", q.num("memberSaleId"));
            if (sale == null) {
                return fail("会员不存在");
            }
            return ok(obj("memberSale", pick(sale, "id", "memberTypeId", "title", "days", "price"),
                    "authTime", memberEnd(q.userId(), sale).substring(0, 10)));
        });
        on("/webapp/user/associator", q -> {
            List<JsonObject> sales = rows("memberSales").stream().map(sale -> {
                JsonObject o = pick(sale, "id", "memberTypeId", "title", "days", "price");
                o.addProperty("typeTitle", s(find("memberTypes", "id", i(sale, "memberTypeId")), "title"));
                return o;
            }).collect(Collectors.toList());
            List<JsonObject> opened = sales.stream().filter(o -> member(q.userId(), i(o, "memberTypeId"))).collect(Collectors.toList());
            StringBuilder info = new StringBuilder();
            for (JsonObject m : rows("memberships", m -> i(m, "userId") == q.userId() && s(m, "endTime").compareTo(now()) > 0)) {
                info.append(info.length() == 0 ? "已开通：" : "，").append(s(find("memberTypes", "id", i(m, "memberTypeId")), "title"))
                        .append("（").append(s(m, "endTime"), 0, 10).append(" 到期）");
            }
            return ok(obj("memberShowInfo", info.length() == 0 ? "您还没有开通会员" : info.toString(), "openedMemberList", opened,
                    "noOpenedMemberList", sales.stream().filter(o -> !opened.contains(o)).collect(Collectors.toList())));
        });
        on("/webapp/user/associatorRecord", q -> {
            List<JsonObject> mine = rows("memberships", m -> i(m, "userId") == q.userId());
            mine.sort(byText("beginTime").reversed());
            JsonObject page = page(mine.stream().map(m -> {
                JsonObject o = pick(m, "id", "memberTypeId", "memberSaleId", "price", "beginTime", "endTime");
                o.addProperty("title", s(find("memberTypes", "id", i(m, "memberTypeId")), "title"));
                return o;
            }).collect(Collectors.toList()), q, 10);
            return ok(obj("recordList", page.get("list"), "page", page.get("page")));
        });
        on("/webapp/course/activationcard", q -> {
            JsonObject card = rows("cards").stream().filter(c -> s(c, "cardCode").equals(q.str("cardCode"))).findFirst().orElse(null);
            if (q.userId() <= 0) {
                return fail("请先登录");
            } else if (card == null || !s(card, "password").equals(q.str("cardCodePassword"))) {
                return fail("卡号或密码错误");
            } else if (!"INIT".equals(s(card, "status"))) {
                return fail("该课程卡已被使用");
            } else if (s(card, "endTime").compareTo(now()) < 0) {
                return fail("该课程卡已过期");
            }
            card.addProperty("status", "USED");
            card.addProperty("userId", q.userId());
            card.addProperty("useTime", now());
            for (int id : ints(card, "courseIds")) {
                if (!owns(q.userId(), "course", id)) {
                    table("purchases").add(obj("userId", q.userId(), "kind", "course", "otherId", id, "addTime", now()));
                }
            }
            return ok("激活成功", null);
        });
    }

    /** The price of an item of a kind: course, paper or member (a membership sale); -1 if it is unknown. */
    private double price(String kind, int id) {
        JsonObject o = "course".equals(kind) ? course(id) : "paper".equals(kind) ? paper(id)
                : "member".equals(kind) ? find("memberSales", "id", id) : null;
        return o == null ? -1 : d(o, "course".equals(kind) ? "currentPrice" : "paper".equals(kind) ? "sellingPrice" : "price");
    }

    private JsonObject order(String orderNo) {
        return rows("orders").stream().filter(o -> !orderNo.isEmpty() && orderNo.equals(s(o, "orderNo"))).findFirst().orElse(null);
    }

    /** Whether the user's coupon applies: unused, not expired, of the kind, and the price reaches its limit. */
    private boolean usable(JsonObject c, int userId, String kind, double price) {
        return i(c, "userId") == userId && i(c, "status") == 1 && s(c, "endTime").compareTo(now()) > 0
                && ("paper".equals(kind) ? "exam" : "course").equals(s(c, "type")) && price >= d(c, "limitAmount");
    }

    private JsonObject coupon(String code, int userId, String kind, double price) {
        return rows("coupons", c -> s(c, "couponCode").equals(code) && usable(c, userId, kind, price)).stream()
                .findFirst().orElse(null);
    }

    /** Takes a coupon off an unpaid order and marks it used; false if the coupon does not apply. */
    private boolean useCoupon(JsonObject order, String code) {
        JsonObject c = coupon(code, i(order, "userId"), s(order, "kind"), d(order, "sumMoney"));
        if (c == null) {
            return false;
        }
        c.addProperty("status", 2);
        order.addProperty("couponCodeId", i(c, "id"));
        order.addProperty("couponAmount", d(c, "amount"));
        order.addProperty("sumMoney", Math.max(0, d(order, "sumMoney") - d(c, "amount")));
        return true;
    }

    /**
     * Settles the order from the account balance when that covers it (a top-up never is);
     * otherwise answers with what the chosen payment client needs, the order staying unpaid.
     */
    private JsonObject pay(JsonObject order) {
        JsonObject u = user(i(order, "userId"));
        double due = d(order, "sumMoney");
        if (!"account".equals(s(order, "kind")) && due <= d(u, "balance")) {
            u.addProperty("balance", d(u, "balance") - due);
            settle(order);
            return ok("支付成功", obj("payState", true));
        }
        String no = s(order, "orderNo");
        String amount = money(due);
        if ("ALIPAY".equals(s(order, "payType"))) {
            // Alipay's order text: its biz_content carries the out_trade_no that the paid answer returns
            String biz = obj("out_trade_no", no, "total_amount", amount, "subject", itemName(order)).toString();
            try {
                // Alipay's own order text for alipay.trade.app.pay also carries app_id, charset,
                // format, sign_type, timestamp, version and a sign over all of these; this one has
                // only method and the URL-encoded biz_content, and no signature.
                return ok("订单已生成，请完成支付", obj("payState", false, "param",
                        "method=alipay.trade.app.pay&biz_content=" + java.net.URLEncoder.encode(biz, "UTF-8")));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        // In WeChat Pay the noncestr is a random string, and the sign is an MD5 or HMAC-SHA256
        // digest of the sorted parameters taken with the merchant key. Here the nonce is the hex
        // hash code of order number plus amount, so the same order and amount always give the same
        // nonce. The sign is the upper-case hex of a Java hash code, and appid and partnerid are
        // fixed values.
        String nonce = Integer.toHexString((no + amount).hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return ok("订单已生成，请完成支付", obj("payState", false, "appid", "wx0000000000000000", "partnerid", "1900000109",
                "prepayid", "wx" + no, "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay",
                "sign", Integer.toHexString((no + nonce + time).hashCode()).toUpperCase()));
    }

    /** Marks an order paid and hands over what it bought. */
    private void settle(JsonObject order) {
        order.addProperty("states", "SUCCESS");
        order.addProperty("payTime", now());
        String kind = s(order, "kind");
        int userId = i(order, "userId");
        if ("member".equals(kind)) {
            JsonObject sale = find("memberSales", "id", i(order, "otherId"));
            insert("memberships", "id", obj("userId", userId, "memberTypeId", i(sale, "memberTypeId"), "memberSaleId", i(sale, "id"),
                    "price", d(sale, "price"), "beginTime", now(), "endTime", memberEnd(userId, sale)));
        } else if ("account".equals(kind)) {
            JsonObject u = user(userId);
            u.addProperty("balance", d(u, "balance") + d(order, "sumMoney"));
        } else {
            table("purchases").add(obj("userId", userId, "kind", kind, "otherId", i(order, "otherId"), "addTime", now()));
        }
    }

    /** When a membership bought now would end: its months ("days") after the current end or now. */
    private String memberEnd(int userId, JsonObject sale) {
        String from = now();
        for (JsonObject m : rows("memberships", m -> i(m, "userId") == userId && i(m, "memberTypeId") == i(sale, "memberTypeId"))) {
            from = s(m, "endTime").compareTo(from) > 0 ? s(m, "endTime") : from;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME);
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(from));
            c.add(Calendar.MONTH, i(sale, "days"));
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private String itemName(JsonObject order) {
        int id = i(order, "otherId");
        switch (s(order, "kind")) {
            case "course": return s(course(id), "courseName");
            case "paper": return s(paper(id), "name");
            case "member": return s(find("memberSales", "id", id), "title");
            default: return "账户充值";
        }
    }

    private String itemLogo(JsonObject order) {
        return "course".equals(s(order, "kind")) ? s(course(i(order, "otherId")), "logo") : "";
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The Mine tab's records: coupons, daily sign-in and point history, invitations and their cash prizes,
 * the order lists (rush 0, group 1, crowd funding 2, mall 3, kept in User.orders with PurchaseApi's)
 * and rush-buying winners, receipt confirmation, exchange requests, express tracking, and deleting
 * one's own community publishes.
 * Records the app cannot create (coupons, points, invited users, paid orders) are seeded per uid
 * from mine_records.json.
 */
public class MineRecordsApi extends Api {
    /** Invites a prize costs, by prizeid (the app's first panel sends 2). */
    private static final int[] PRIZE_COST = {0, 88, 10};
    private static final String[] PRIZE_NAME = {"", "100元现金", "10元现金"};
    /** Points a daily sign-in earns. */
    private static final int SIGN_SCORE = 10;

    private final JSONObject data = load("mine_records.json");
    private final Map<Long, JSONObject> records = new HashMap<>();
    /** Everyone's prize exchanges, newest first. */
    private final List<JSONObject> prizes = new ArrayList<>(data.getJSONArray("prizes").toJavaList(JSONObject.class));

    MineRecordsApi(StubServer server) {
        super(server);
        for (User user : server.users) {
            JSONObject seed = data.getJSONObject("users").getJSONObject(String.valueOf(user.uid));
            if (seed == null) continue;
            user.orders.addAll(seed.getJSONArray("orders").toJavaList(JSONObject.class));
            countCoupons(user);
        }
        server.on("coupon/v1/list", this::coupons);
        server.on("user/v1/scorerecordlist", req -> ok(pager(list(req.requireUser(), "points"), req)));
        // Replaces MineApi's answer (score only) with one that also holds the invites left.
        server.on("user/v1/useraccount", req -> ok(new JSONObject(true).fluentPut("score", req.requireUser().score)
                .fluentPut("invitenum", inviteNum(req.requireUser()))));
        server.on("invite/v1/list", req -> ok(pager(list(req.requireUser(), "invites"), req)));
        server.on("invite/v1/prizelist", this::prizeList);
        server.on("invite/v1/prize", this::claimPrize);
        server.on("rushbuy/v1/order/list", req -> ok(pager(orders(req, 0, rushFilter(req.param("state"))), req)));
        server.on("rushbuy/v1/order/win/detail", this::winners);
        server.on("grouppro/v1/order/list", req -> ok(pager(orders(req, 1, activityFilter(req.param("state"))), req)));
        server.on("zchou/v1/order/list", req -> ok(pager(orders(req, 2, activityFilter(req.param("state"))), req)));
        server.on("shoppro/v1/order/list", req -> ok(pager(orders(req, 3, o -> o.getIntValue("state") == req.intParam("state", 0)), req)));
        server.on("grouppro/v1/order/confirm", req -> confirm(req, 1));
        server.on("zchou/v1/order/confirm", req -> confirm(req, 2));
        server.on("shoppro/v1/order/confirm", req -> confirm(req, 3));
        server.on("shoppro/v1/order/change", this::exchange);
        server.on("express/v1/list", this::express);
        server.on("user/v1/del/my/publish", this::deletePublish);
        server.on("user/v1/sign", this::sign);
    }

    /** Once a day: adds the day's points to the score and a row to the points history. */
    private Object sign(Req req) {
        User user = req.requireUser();
        String today = LocalDate.now().toString();
        if (today.equals(user.signdate)) return fail("重复操作");
        user.signdate = today;
        user.score += SIGN_SCORE;
        list(user, "points").add(new JSONObject(true).fluentPut("des", "每日签到")
                .fluentPut("formatdate", now().substring(0, 16)).fluentPut("score", SIGN_SCORE));
        return ok(null);
    }

    /** Marks one of the user's usable coupons used and answers its value, or null when it can't be used. */
    Double useCoupon(User user, long couponid) {
        JSONObject coupon = list(user, "coupons").stream()
                .filter(c -> c.getLongValue("couponid") == couponid && c.getIntValue("state") == 1).findFirst().orElse(null);
        if (coupon == null) return null;
        coupon.put("state", 0);
        countCoupons(user);
        return coupon.getDouble("price");
    }

    /** The user's count of usable coupons, as the Mine tab shows it. */
    private void countCoupons(User user) {
        user.couponnum = (int) list(user, "coupons").stream().filter(c -> c.getIntValue("state") == 1).count();
    }

    /** The winners drawn for one of the user's rush-buying orders; none before the draw. */
    private Object winners(Req req) {
        JSONObject order = order(req.requireUser(), req.longParam("oid"));
        if (order == null) return fail("订单不存在");
        JSONArray winners = order.getJSONArray("winners");
        return ok(winners == null ? new JSONArray() : winners);
    }

    /** The user's records of this kind (coupons, points, invites, prizes), given the seed on first use. */
    private List<JSONObject> list(User user, String kind) {
        JSONObject mine = records.computeIfAbsent(user.uid, uid -> {
            JSONObject seed = data.getJSONObject("users").getJSONObject(String.valueOf(uid));
            JSONObject copy = new JSONObject(true);
            for (String name : new String[]{"coupons", "points", "invites", "prizes"}) {
                JSONArray seeded = seed == null ? null : seed.getJSONArray(name);
                copy.put(name, seeded == null ? new ArrayList<>() : new ArrayList<>(seeded.toJavaList(JSONObject.class)));
            }
            return copy;
        });
        return (List<JSONObject>) mine.get(kind);
    }

    /** Invites not yet spent on prizes. */
    private int inviteNum(User user) {
        return list(user, "invites").size() - list(user, "prizes").stream().mapToInt(p -> p.getIntValue("invitenum")).sum();
    }

    /** Coupons of one state (1 usable, 0 used, 2 expired), of one type when type is sent. */
    private Object coupons(Req req) {
        int state = req.intParam("state", 1), type = req.intParam("type", 0);
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject coupon : list(req.requireUser(), "coupons")) {
            if (coupon.getIntValue("state") == state && (type == 0 || coupon.getIntValue("type") == type)) result.add(coupon);
        }
        return ok(pager(result, req));
    }

    /** ismy=1: the user's exchanges; else everyone's. */
    private Object prizeList(Req req) {
        User user = req.requireUser();
        return ok(pager(req.intParam("ismy", 0) == 1 ? list(user, "prizes") : prizes, req));
    }

    private Object claimPrize(Req req) {
        User user = req.requireUser();
        int prizeid = req.intParam("prizeid", 0);
        if (prizeid < 1 || prizeid >= PRIZE_COST.length) return fail("奖品不存在");
        if (inviteNum(user) < PRIZE_COST[prizeid]) return fail("邀请人数不足，无法兑换");
        JSONObject prize = new JSONObject(true).fluentPut("prizename", PRIZE_NAME[prizeid]).fluentPut("mobile", user.mobile)
                .fluentPut("invitenum", PRIZE_COST[prizeid]).fluentPut("createtime", now());
        list(user, "prizes").add(0, prize);
        prizes.add(0, prize);
        return ok("兑换成功");
    }

    /** The user's orders of this type that pass the filter, newest first. */
    private List<JSONObject> orders(Req req, int type, Predicate<JSONObject> filter) {
        List<JSONObject> orders = req.requireUser().orders;
        List<JSONObject> result = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (order.getIntValue("type") == type && filter.test(order)) result.add(order);
        }
        return result;
    }

    /** Group-buying / crowd-funding tabs: 1 to pay (states 1-3), 2 to send (4), 3 to receive (5); none = all. */
    private static Predicate<JSONObject> activityFilter(String state) {
        if (state == null) return o -> true;
        int tab = Integer.parseInt(state);
        return o -> tab == 1 ? o.getIntValue("state") >= 1 && o.getIntValue("state") <= 3 : o.getIntValue("state") == tab + 2;
    }

    /** Rush-buying tabs: 1 to pay, 3 to share (paid, not refunded, not drawn, under 3 users), 2 done (the other paid ones). */
    private static Predicate<JSONObject> rushFilter(String state) {
        if (state == null) return o -> true;
        int tab = Integer.parseInt(state);
        Predicate<JSONObject> toShare = o -> o.getIntValue("paystate") == 1 && o.getIntValue("refundstate") != 1
                && o.getIntValue("winstate") == 2 && o.getIntValue("usersnum") < 3;
        if (tab == 1) return o -> o.getIntValue("paystate") == 2;
        if (tab == 3) return toShare;
        return o -> o.getIntValue("paystate") == 1 && !toShare.test(o);
    }

    private static JSONObject order(User user, long oid) {
        return user.orders.stream().filter(o -> o.getLongValue("oid") == oid).findFirst().orElse(null);
    }

    /** Receipt of a delivered order (state 5) completes it (6). */
    private Object confirm(Req req, int type) {
        JSONObject order = order(req.requireUser(), req.longParam("oid"));
        if (order == null || order.getIntValue("type") != type) return fail("订单不存在");
        if (order.getIntValue("state") != 5) return fail("订单当前状态不能确认收货");
        order.put("state", 6);
        return ok(null);
    }

    /** An exchange request on a completed mall order (6) with its reason (7 = awaiting exchange). */
    private Object exchange(Req req) {
        JSONObject order = order(req.requireUser(), req.longParam("oid"));
        if (order == null || order.getIntValue("type") != 3) return fail("订单不存在");
        if (order.getIntValue("state") != 6) return fail("订单当前状态不能换货");
        String remark = req.param("remark");
        if (remark == null || remark.trim().isEmpty()) return fail("请输入换货理由");
        order.put("state", 7);
        order.put("remark", remark.trim());
        return ok(null);
    }

    /** The order's tracking (ExpressInfo); status 1 = nothing sent yet. */
    private Object express(Req req) {
        JSONObject order = order(req.requireUser(), req.longParam("oid"));
        if (order == null) return fail("订单不存在");
        JSONObject express = order.getJSONObject("express");
        if (express == null) return ok(new JSONObject(true).fluentPut("ret_code", 0).fluentPut("status", 1));
        JSONObject info = express.clone().fluentPut("ret_code", 0);
        info.put("dataSize", express.getJSONArray("data").size());
        return ok(info);
    }

    /** Deletes one of the user's job offers (type 1), job huntings (2) or supplies/demands (3). */
    private Object deletePublish(Req req) {
        long uid = req.requireUser().uid, id = req.longParam("id");
        int type = req.intParam("type", 0);
        CommunityApi community = server.community;
        List<JSONObject> list = type == 1 ? community.jobOffers : type == 2 ? community.jobHuntings : type == 3 ? community.supplies : null;
        String idField = type == 3 ? "sdid" : "jobid";
        if (list == null || !list.removeIf(r -> r.getLongValue(idField) == id && r.getLongValue("uid") == uid)) return fail("记录不存在");
        return ok(null);
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Purchase and payment: postage, orders per user (rush 0, group 1, crowd funding 2, mall 3), the
 * payments that pay them (a billing stand-in: nothing gets paid, so every payment stays unpaid),
 * phone recharge payments, and the product / organization message boards.
 */
public class PurchaseApi extends Api {
    private static final String[] ACTIVITIES = {"rushbuy", "grouppro", "zchou"};

    private final JSONObject data = load("purchase.json");
    /** The Home tab's activity products, read for an order's name, picture and deposit. */
    private final JSONObject home = load("home.json");
    /** Payments by payid, in the order they were made: {payid, uid, oid, amount, cancelled}. */
    private final Map<Long, JSONObject> payments = new LinkedHashMap<>();
    /** Message boards by "pro" / "filetext" and target id, newest first. */
    private final Map<String, List<JSONObject>> boards = new HashMap<>();
    /** Keeps the coupons that a recharge uses. */
    private final MineRecordsApi records;

    PurchaseApi(StubServer server, MineRecordsApi records) {
        super(server);
        this.records = records;
        server.on("postage/v1/get", req -> ok(postage(req.longParam("pid"))));
        server.on("rushbuy/v1/alipay", req -> order(req, 0, false));
        server.on("rushbuy/v1/wxpay", req -> order(req, 0, true));
        server.on("grouppro/v1/alipay", req -> order(req, 1, false));
        server.on("grouppro/v1/wxpay", req -> order(req, 1, true));
        server.on("zchou/v1/alipay", req -> order(req, 2, false));
        server.on("zchou/v1/wxpay", req -> order(req, 2, true));
        server.on("shoppro/v1/alipay", req -> order(req, 3, false));
        server.on("rushbuy/v1/order/alipay", req -> payOrder(req, 0, false));
        server.on("rushbuy/v1/order/wxpay", req -> payOrder(req, 0, true));
        server.on("grouppro/v1/order/alipay", req -> payOrder(req, 1, false));
        server.on("grouppro/v1/order/wxpay", req -> payOrder(req, 1, true));
        server.on("zchou/v1/order/alipay", req -> payOrder(req, 2, false));
        server.on("zchou/v1/order/wxpay", req -> payOrder(req, 2, true));
        server.on("shoppro/v1/order/alipay", req -> payOrder(req, 3, false));
        server.on("recharge/v1/alipay", req -> recharge(req, false));
        server.on("recharge/v1/wxpay", req -> recharge(req, true));
        server.on("recharge/v1/pay/result", this::payResult);
        server.on("callback/v1/cancel/pay", this::cancelPay);
        server.on("grouppro/v1/order/rewardcode", this::rewardCode);
        server.on("rushbuy/v1/order/detail", this::rushBuyingDetail);
        server.on("pro/v1/msglist", req -> ok(pager(board("pro", req.longParam("pid")), req)));
        server.on("pro/v1/message", req -> leaveMessage(req, "pro", req.longParam("pid")));
        server.on("filetext/v1/msglist", req -> ok(pager(board("filetext", req.longParam("fid")), req)));
        server.on("filetext/v1/message", req -> leaveMessage(req, "filetext", req.longParam("fid")));
    }

    /** Postage of one unit of the product. */
    private double postage(long pid) {
        JSONObject postage = data.getJSONObject("postage");
        return postage.containsKey(String.valueOf(pid)) ? postage.getDoubleValue(String.valueOf(pid)) : postage.getDoubleValue("default");
    }

    /**
     * Creates an order from the app's ProductOrder (sent as multipart fields) and a payment for it:
     * the deposit for a deposit order, else price × num × per plus courier postage × num × per.
     */
    private Object order(Req req, int type, boolean wechat) {
        User user = req.requireUser();
        long addrid = req.longParam("addrid");
        JSONObject address = user.addresses.stream().filter(a -> a.getLongValue("addrid") == addrid).findFirst().orElse(null);
        if (address == null) return fail("请选择收货地址");
        int num = req.intParam("num", 0), per = req.intParam("per", 1), sendtype = req.intParam("sendtype", 0);
        if (num < 1) return fail("请选择购买数量");
        if (type != 0 && sendtype == 0) return fail("请选择配送方式");
        long pid = req.longParam("pid");
        JSONObject product = product(type, pid);
        boolean deposit = req.intParam("isearnest", 0) == 1;
        if (deposit && (product == null || product.getDouble("earnest") == null)) return fail("该商品不支持订金");
        double price = req.param("price") != null ? Double.parseDouble(req.param("price"))
                : product != null ? product.getDoubleValue("price") : 0;
        boolean courier = sendtype == 1 && !Boolean.parseBoolean(req.param("express"));

        JSONObject order = new JSONObject(true);
        order.put("oid", server.nextId());
        order.put("type", type);
        order.put("state", deposit ? 2 : 1);
        order.put("pid", pid);
        order.put("skuid", req.longParam("skuid"));
        order.put("proname", product != null ? product.getString("name") : "");
        order.put("name", order.getString("proname"));
        JSONArray pics = product != null ? product.getJSONArray("piclist") : null;
        order.put("pic", pics != null && !pics.isEmpty() ? pics.getString(0) : "");
        order.put("sku", req.param("sku"));
        order.put("num", num);
        order.put("per", per);
        order.put("price", price);
        order.put("totalprice", price * num * per);
        if (deposit) {
            order.put("earnest", product.getDouble("earnest"));
            order.put("totalearnest", product.getDoubleValue("earnest") * num * per);
        }
        order.put("postage", courier ? postage(pid) * num * per : 0);
        order.put("sendtype", sendtype);
        order.put("receiver", address.getString("receiver"));
        order.put("receivermobile", address.getString("mobile"));
        order.put("addr", address.getString("province") + address.getString("city") + address.getString("county") + address.getString("detail"));
        order.put("remark", req.param("note"));
        order.put("paystate", 2);
        if (type == 0) order.put("usersnum", 1);
        order.put("createtime", now());
        user.orders.add(order);
        double amount = deposit ? order.getDoubleValue("totalearnest") : order.getDoubleValue("totalprice") + order.getDoubleValue("postage");
        return ok(payment(user, order.getLongValue("oid"), amount, wechat));
    }

    /** A payment for one of the user's unpaid orders of this type: the deposit while in state 2, else the rest. */
    private Object payOrder(Req req, int type, boolean wechat) {
        User user = req.requireUser();
        JSONObject order = order(user, req.longParam("oid"));
        if (order == null || order.getIntValue("type") != type) return fail("订单不存在");
        if (order.getIntValue("paystate") == 1) return fail("订单已支付");
        double amount = order.getIntValue("state") == 2 ? order.getDoubleValue("totalearnest")
                : order.getDoubleValue("totalprice") + order.getDoubleValue("postage");
        return ok(payment(user, order.getLongValue("oid"), amount, wechat));
    }

    private Object recharge(Req req, boolean wechat) {
        User user = req.requireUser();
        String mobile = req.param("targetmobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("请输入正确的手机号码");
        // type is the package id (1-6 call credit, 7-12 data), priced in purchase.json.
        Double price = data.getJSONObject("recharges").getDouble(req.param("type"));
        if (price == null) return fail("充值套餐不存在");
        Double discount = req.param("couponid") == null ? Double.valueOf(0) : records.useCoupon(user, req.longParam("couponid"));
        if (discount == null) return fail("优惠券不可用");
        return ok(payment(user, 0, price - discount, wechat));
    }

    /** The user's payments, oldest first. */
    public synchronized List<JSONObject> payments(long uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject payment : payments.values()) {
            if (payment.getLongValue("uid") == uid) list.add(payment);
        }
        return list;
    }

    /** The AliPaymentInfo / WXPaymentInfo of a new payment. */
    JSONObject payment(User user, long oid, double amount, boolean wechat) {
        long payid = server.nextId();
        payments.put(payid, new JSONObject(true).fluentPut("payid", payid).fluentPut("uid", user.uid)
                .fluentPut("oid", oid).fluentPut("amount", amount).fluentPut("cancelled", false));
        JSONObject info = new JSONObject(true).fluentPut("payid", payid).fluentPut("oid", oid);
        if (wechat) {
            // The appid, partnerid, noncestr and sign are fixed or taken from the payid here, and
            // prepayid is just "wx" plus the payid; in WeChat Pay the prepayid comes from WeChat's
            // unified-order API, and the SDK sends the request with a real signature over these
            // fields.
            info.put("payinfo", new JSONObject(true).fluentPut("appid", "YOUR_WECHAT_APP_ID")
                    .fluentPut("partnerid", "1900000109").fluentPut("prepayid", "wx" + payid)
                    .fluentPut("noncestr", Long.toHexString(payid)).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .fluentPut("package", "Sign=WXPay").fluentPut("sign", "stub"));
        } else {
            // The order string holds only out_trade_no, total_amount and subject, with no app_id,
            // method or sign. The Alipay SDK expects a signed order string and rejects one without
            // a signature.
            info.put("payinfo", String.format("out_trade_no=%d&total_amount=%.2f&subject=ddczj", payid, amount));
        }
        return info;
    }

    /** 1 = paid. No payment can be made here, so every payment answers 0. */
    private Object payResult(Req req) {
        JSONObject payment = payments.get(req.longParam("payid"));
        if (payment == null || payment.getLongValue("uid") != req.requireUser().uid) return fail("支付记录不存在");
        return ok(0);
    }

    private Object cancelPay(Req req) {
        JSONObject payment = payments.get(req.longParam("payid"));
        if (payment == null || payment.getLongValue("uid") != req.requireUser().uid) return fail("支付记录不存在");
        payment.put("cancelled", true);
        return ok(null);
    }

    /** The lottery code of a paid full-price group order. */
    private Object rewardCode(Req req) {
        JSONObject order = order(req.requireUser(), req.longParam("oid"));
        if (order == null) return fail("订单不存在");
        if (order.getIntValue("paystate") != 1) return fail("订单尚未支付");
        return ok(order.getString("rewardcode"));
    }

    /** A rush-buying order with who joined it (the buyer first) and the time left to invite (24 h from the order). */
    private Object rushBuyingDetail(Req req) {
        User user = req.requireUser();
        JSONObject order = order(user, req.longParam("oid"));
        if (order == null || order.getIntValue("type") != 0) return fail("订单不存在");
        JSONObject detail = order.clone();
        List<Object> users = new ArrayList<>(Collections.singletonList(user));
        for (int i = 1; i < order.getIntValue("usersnum"); i++) {
            users.add(new JSONObject(true).fluentPut("nickname", "车友" + i).fluentPut("headpic", ""));
        }
        detail.put("users", users);
        long end = LocalDateTime.parse(order.getString("createtime").replace(' ', 'T')).plusDays(1)
                .atZone(ZoneId.systemDefault()).toEpochSecond();
        detail.put("duration", Math.max(0, end - System.currentTimeMillis() / 1000));
        return ok(detail);
    }

    private Object leaveMessage(Req req, String kind, long id) {
        User user = req.requireUser();
        String message = req.param("message");
        if (message == null || message.trim().isEmpty()) return fail("请输入留言内容");
        board(kind, id).add(0, new JSONObject(true).fluentPut("headpic", user.headpic)
                .fluentPut("nickname", user.nickname).fluentPut("content", message.trim()).fluentPut("createtime", now()));
        return ok(null);
    }

    private List<JSONObject> board(String kind, long id) {
        return boards.computeIfAbsent(kind + id, k -> {
            JSONArray seeded = data.getJSONObject("messages").getJSONObject(kind).getJSONArray(String.valueOf(id));
            return seeded == null ? new ArrayList<>() : new ArrayList<>(seeded.toJavaList(JSONObject.class));
        });
    }

    private static JSONObject order(User user, long oid) {
        return user.orders.stream().filter(o -> o.getLongValue("oid") == oid).findFirst().orElse(null);
    }

    /** The Home tab's activity product of this type (0..2) and pid, or null. */
    private JSONObject product(int type, long pid) {
        if (type >= ACTIVITIES.length) return null;
        return home.getJSONArray(ACTIVITIES[type]).stream().map(o -> (JSONObject) o)
                .filter(p -> p.getLongValue("pid") == pid).findFirst().orElse(null);
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Warehouse categories and products (read-only, from warehouse.json), each user's settle-in
 * applications, cart (given the data file's cart on first use) and cart orders.
 */
public class WarehouseApi extends Api {
    private static final String[] REQUIRED = {"contact", "mobile", "unit", "addr", "idcard", "pic1", "pic3", "pic4", "pic5", "pic6"};

    private final JSONObject data = load("warehouse.json");
    private final Map<Long, List<JSONObject>> carts = new HashMap<>();
    private final Map<Long, List<JSONObject>> settles = new HashMap<>();
    /** Cart orders by uid, as created by shopcart/v1/alipay: payid, skuid, addrid, amount. */
    private final Map<Long, List<JSONObject>> orders = new HashMap<>();
    /** Keeps the payments, which the app then checks and cancels through its paths. */
    private final PurchaseApi payments;

    WarehouseApi(StubServer server, PurchaseApi payments) {
        super(server);
        this.payments = payments;
        server.on("catagory/v1/p/list", req -> ok(data.getJSONArray("parents")));
        server.on("catagory/v1/s/list", req -> ok(select("children", "pcid", req.longParam("cid"))));
        server.on("shoppro/v1/list", this::products);
        server.on("newsettled/v1/settled/list", req -> ok(settles(req.requireUser().uid).stream().filter(s -> req.param("type") == null
                || s.getIntValue("type") == req.intParam("type", 0)).collect(java.util.stream.Collectors.toList())));
        server.on("newsettled/v1/shop/list", req -> ok(data.getJSONArray("shops")));
        server.on("newsettled/v1/settled", this::settle);
        server.on("shopcart/v1/list", req -> ok(cart(req.requireUser().uid)));
        server.on("shopcart/v1/del", this::delete);
        server.on("shopcart/v1/edit", this::edit);
        server.on("shopcart/v1/alipay", this::alipay);
    }

    /** The user's cart lines (PurchaseBean fields). */
    public synchronized List<JSONObject> cart(long uid) {
        return carts.computeIfAbsent(uid, k -> new ArrayList<>(data.getJSONArray("cart").toJavaList(JSONObject.class)));
    }

    /** The user's settle-in applications (SettledInfo fields), oldest first. */
    public synchronized List<JSONObject> settles(long uid) {
        return settles.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The user's cart orders. */
    public synchronized List<JSONObject> orders(long uid) {
        return orders.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private List<JSONObject> select(String list, String field, long value) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : data.getJSONArray(list).toJavaList(JSONObject.class)) {
            if (item.getLongValue(field) == value) result.add(item);
        }
        return result;
    }

    /** By child category cid, or by a keyword in the name. */
    private Object products(Req req) {
        String keywords = req.param("keywords");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : data.getJSONArray("products").toJavaList(JSONObject.class)) {
            boolean match = req.param("cid") != null ? product.getLongValue("cid") == req.longParam("cid")
                    : keywords != null && product.getString("name").contains(keywords);
            if (match) list.add(product);
        }
        return ok(pager(list, req));
    }

    private Object settle(Req req) {
        User user = req.requireUser();
        for (String field : REQUIRED) {
            if (req.param(field) == null || req.param(field).trim().isEmpty()) return fail("请填写完整的入驻信息");
        }
        String[] area = AreaApi.names(req.intParam("countyid", 0));
        if (area == null) return fail("请选择所在地区");
        if (!settles(user.uid).isEmpty()) return fail("您已提交过入驻申请");
        JSONObject settle = new JSONObject(true);
        settle.putAll(req.params);
        settle.put("area", area[0] + area[1] + area[2]);
        settle.put("sid", server.nextId());
        settle.put("checkstate", 2);
        settles(user.uid).add(settle);
        return ok("提交成功");
    }

    private JSONObject line(Req req) {
        long skuid = req.longParam("skuid");
        return cart(req.requireUser().uid).stream().filter(l -> l.getLongValue("skuid") == skuid).findFirst().orElse(null);
    }

    private Object delete(Req req) {
        JSONObject line = line(req);
        if (line == null) return fail("商品不在购物车中");
        cart(req.requireUser().uid).remove(line);
        return ok(line);
    }

    /** Only the one field sent (num, sendtype or note) changes. */
    private Object edit(Req req) {
        JSONObject line = line(req);
        // A note alone for a product outside the cart is the purchase order screen's remark (PurchaseApi).
        if (line == null) return req.param("num") == null && req.param("sendtype") == null ? ok(null) : fail("商品不在购物车中");
        if (req.param("num") != null) {
            if (req.intParam("num", 0) < 1) return fail("数量不能小于1");
            line.put("num", req.intParam("num", 1));
        }
        if (req.param("sendtype") != null) line.put("sendtype", req.intParam("sendtype", 0));
        if (req.param("note") != null) line.put("note", req.param("note"));
        return ok(line);
    }

    /**
     * An order of the given cart lines (their special price x quantity x per) to one of the user's
     * addresses, with its Alipay payment.
     */
    private Object alipay(Req req) {
        User user = req.requireUser();
        long addrid = req.longParam("addrid");
        if (user.addresses.stream().noneMatch(a -> a.getLongValue("addrid") == addrid)) return fail("收货地址不存在");
        JSONArray skuids = new JSONArray();
        double amount = 0;
        for (String skuid : String.valueOf(req.param("skuid")).split(",")) {
            JSONObject line = cart(user.uid).stream().filter(l -> l.getString("skuid").equals(skuid)).findFirst().orElse(null);
            if (line == null) return fail("商品不在购物车中");
            skuids.add(line.getLongValue("skuid"));
            amount += line.getDoubleValue("specialprice") * line.getIntValue("num") * line.getIntValue("per");
        }
        JSONObject payment = payments.payment(user, 0, amount, false);
        orders(user.uid).add(new JSONObject(true).fluentPut("payid", payment.getLongValue("payid")).fluentPut("skuid", skuids)
                .fluentPut("addrid", addrid).fluentPut("amount", amount));
        return ok(payment);
    }
}

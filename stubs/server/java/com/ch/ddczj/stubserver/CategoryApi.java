package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Brands by category and the product lists and details of the Category tab (read-only, from category.json). */
public class CategoryApi extends Api {
    private final List<JSONObject> brands;
    private final List<JSONObject> products;

    CategoryApi(StubServer server) {
        super(server);
        JSONObject data = load("category.json");
        brands = data.getJSONArray("brands").toJavaList(JSONObject.class);
        products = data.getJSONArray("products").toJavaList(JSONObject.class);
        server.on("pro/v1/brandlist", this::brands);
        server.on("pro/v1/prolist", this::products);
        server.on("pro/v1/detail", this::detail);
    }

    /** The category's brands grouped by initial, the groups in A-Z order. */
    private Object brands(Req req) {
        int cid = req.intParam("cid", 0);
        Map<String, List<JSONObject>> groups = new TreeMap<>();
        for (JSONObject brand : brands) {
            if (brand.getIntValue("cid") == cid) {
                groups.computeIfAbsent(brand.getString("initial"), k -> new ArrayList<>()).add(brand);
            }
        }
        JSONObject result = new JSONObject(true);
        result.putAll(groups);
        return ok(result);
    }

    /** One selector field comes with the page: brandid, or newest, recommend or three set to 1. */
    private Object products(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject product : products) {
            boolean match = req.param("brandid") != null
                    ? product.getIntValue("brandid") == req.intParam("brandid", 0)
                    : flagged(product, req, "newest") || flagged(product, req, "recommend") || flagged(product, req, "three");
            if (match) list.add(product);
        }
        return ok(pager(list, req));
    }

    private static boolean flagged(JSONObject product, Req req, String field) {
        return req.intParam(field, 0) == 1 && product.getIntValue(field) == 1;
    }

    private Object detail(Req req) {
        long pid = req.longParam("pid");
        for (JSONObject product : products) {
            if (product.getLongValue("pid") == pid) return ok(product);
        }
        return fail("产品不存在");
    }
}

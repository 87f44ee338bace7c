package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * The community tab: distributors by city, organizations, freight areas with their drivers and
 * companies (read-only, from community.json), and the published supplies, demands, job offers and
 * job huntings (seeded, then added by users; newest first).
 */
public class CommunityApi extends Api {
    /** Community category id of each organization list type 1..7 (the app's OrganizationActivity maps it back). */
    private static final int[] ORGANIZATION_CATEGORY = {1, 4, 5, 6, 7, 9, 10};

    private final JSONObject data = load("community.json");
    public final List<JSONObject> supplies = list("supplies");
    public final List<JSONObject> jobOffers = list("jobOffers");
    public final List<JSONObject> jobHuntings = list("jobHuntings");

    CommunityApi(StubServer server) {
        super(server);
        server.on("dealer/v1/arealist", req -> ok(cityGroups()));
        server.on("dealer/v1/list", req -> ok(pager(select("distributors", "cid", req.intParam("cid", 0)), req)));
        server.on("filetext/v1/list", req -> ok(pager(select("organizations", "type", ORGANIZATION_CATEGORY[req.intParam("type", 1) - 1]), req)));
        server.on("trackarea/v1/list", req -> ok(pager(list("trackAreas"), req)));
        server.on("track/v1/driverlist", req -> ok(pager(select("drivers", "areaid", req.intParam("areaid", 0)), req)));
        server.on("track/v1/trackcompanylist", req -> ok(pager(select("companies", "areaid", req.intParam("areaid", 0)), req)));
        server.on("supply/v1/list", req -> ok(pager(published(supplies, req, r -> r.getIntValue("type") == req.intParam("type", 1)), req)));
        server.on("talent/v1/jobofferlist", req -> ok(pager(published(jobOffers, req, r -> true), req)));
        server.on("talent/v1/jobsearchlist", req -> ok(pager(published(jobHuntings, req, r -> true), req)));
        server.on("supply/v1/add", req -> add(supplies, "sdid", req, "type", "proname", "price", "quality", "cid", "contact", "phone",
                "address", "unit", "detail", "pic1", "pic2", "pic3"));
        server.on("talent/v1/joboffer/add", req -> add(jobOffers, "jobid", req, "unit", "jobtype", "num", "price", "cid", "contact",
                "phone", "address", "jobdetail", "unitdetail"));
        server.on("talent/v1/jobsearch/add", req -> add(jobHuntings, "jobid", req, "name", "phone", "age", "jobage", "edu", "sex",
                "job", "cid", "detail"));
    }

    private List<JSONObject> list(String name) {
        return new ArrayList<>(data.getJSONArray(name).toJavaList(JSONObject.class));
    }

    private List<JSONObject> select(String name, String field, int value) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : list(name)) {
            if (item.getIntValue(field) == value) result.add(item);
        }
        return result;
    }

    /** Group letter -> cities, in the data file's order. */
    private LinkedHashMap<String, Object> cityGroups() {
        LinkedHashMap<String, Object> groups = new LinkedHashMap<>();
        for (JSONObject group : list("cityGroups")) {
            groups.put(group.getString("group"), group.getJSONArray("cities"));
        }
        return groups;
    }

    /** Everyone's records (ismy=0), or the session user's own (ismy=1), newest first, with their province and city. */
    private List<JSONObject> published(List<JSONObject> records, Req req, Predicate<JSONObject> filter) {
        long uid = req.intParam("ismy", 0) == 1 ? req.requireUser().uid : -1;
        List<JSONObject> result = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject record = records.get(i);
            if ((uid == -1 || record.getLongValue("uid") == uid) && filter.test(record)) result.add(withCity(record));
        }
        return result;
    }

    private static JSONObject withCity(JSONObject record) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(record);
        for (JSONObject province : AreaApi.provinces()) {
            for (JSONObject city : AreaApi.cities(province.getIntValue("pid"))) {
                if (city.getIntValue("cid") == record.getIntValue("cid")) {
                    copy.put("province", province.getString("province"));
                    copy.put("city", city.getString("city"));
                }
            }
        }
        return copy;
    }

    /** A new record of the session user from the request's fields; it waits for review (checkstate 2). */
    private Object add(List<JSONObject> records, String idField, Req req, String... fields) {
        long uid = req.requireUser().uid;
        JSONObject record = new JSONObject(true);
        for (String field : fields) {
            String value = req.param(field);
            record.put(field, value == null ? "" : value);
        }
        if (record.getIntValue("cid") == 0) return fail("请选择所在地区");
        if (record.getString("phone").isEmpty()) return fail("请填写联系电话");
        record.put(idField, server.nextId());
        record.put("uid", uid);
        record.put("checkstate", 2);
        record.put("remark", "");
        record.put("createtime", now());
        records.add(record);
        return ok("发布成功");
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Province, city and county lists (read-only, from area.json), as the app's Province, City, County. */
public class AreaApi extends Api {
    private static final List<JSONObject> PROVINCES = loadList("area.json", JSONObject.class);

    AreaApi(StubServer server) {
        super(server);
        server.on("unit/v1/provincelist", req -> ok(provinces()));
        server.on("unit/v1/citylist", req -> ok(cities(req.intParam("pid", 0))));
        server.on("unit/v1/countylist", req -> ok(counties(req.intParam("cid", 0))));
    }

    static List<JSONObject> provinces() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : PROVINCES) {
            list.add(new JSONObject(true).fluentPut("pid", p.getIntValue("pid")).fluentPut("province", p.getString("province")));
        }
        return list;
    }

    static List<JSONObject> cities(int pid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : PROVINCES) {
            if (p.getIntValue("pid") != pid) continue;
            for (JSONObject c : p.getJSONArray("cities").toJavaList(JSONObject.class)) {
                list.add(new JSONObject(true).fluentPut("cid", c.getIntValue("cid")).fluentPut("city", c.getString("city")));
            }
        }
        return list;
    }

    static List<JSONObject> counties(int cid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : PROVINCES) {
            for (JSONObject c : p.getJSONArray("cities").toJavaList(JSONObject.class)) {
                if (c.getIntValue("cid") != cid) continue;
                for (JSONObject county : c.getJSONArray("counties").toJavaList(JSONObject.class)) {
                    list.add(new JSONObject(true).fluentPut("pid", p.getIntValue("pid")).fluentPut("cid", cid)
                            .fluentPut("countyid", county.getIntValue("countyid")).fluentPut("county", county.getString("county")));
                }
            }
        }
        return list;
    }

    /** {province, city, county} names of a county id, or null when there is none. */
    static String[] names(int countyid) {
        for (JSONObject p : PROVINCES) {
            for (JSONObject c : p.getJSONArray("cities").toJavaList(JSONObject.class)) {
                String[] names = names(p.getIntValue("pid"), c.getIntValue("cid"), countyid);
                if (names != null) return names;
            }
        }
        return null;
    }

    /** {province, city, county} names of a county, or null when the three ids don't belong together. */
    static String[] names(int pid, int cid, int countyid) {
        for (JSONObject p : PROVINCES) {
            if (p.getIntValue("pid") != pid) continue;
            for (JSONObject c : p.getJSONArray("cities").toJavaList(JSONObject.class)) {
                if (c.getIntValue("cid") != cid) continue;
                for (JSONObject county : c.getJSONArray("counties").toJavaList(JSONObject.class)) {
                    if (county.getIntValue("countyid") == countyid) {
                        return new String[]{p.getString("province"), c.getString("city"), county.getString("county")};
                    }
                }
            }
        }
        return null;
    }
}

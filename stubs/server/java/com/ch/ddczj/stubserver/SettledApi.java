package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Settled tab: the agreement and the channel companies (from settled.json), each user's settle
 * state (-1 none, 0 rejected, 1 passed, 2 waiting) and submitted applications (the app's MySettled).
 */
public class SettledApi extends Api {
    private static final String[] FIELDS = {"type", "channeltype", "channelid", "licensetype", "name", "code", "brand", "contact",
            "mobile", "phone", "email", "countyid", "addr", "remark", "pic1", "pic2", "pic3", "pic4", "pic5", "pic6"};
    private static final String[] REQUIRED = {"name", "contact", "mobile", "countyid", "addr", "pic1", "pic2", "pic3", "pic4", "pic5", "pic6"};

    private final JSONObject data = load("settled.json");
    /** Settle state by uid; a user without one has none (-1). */
    public final Map<Long, Integer> states = new HashMap<>();
    /** Submitted applications by uid, oldest first. */
    public final Map<Long, List<JSONObject>> applications = new HashMap<>();

    SettledApi(StubServer server) {
        super(server);
        server.on("sys/v1/settled/protocol", req -> ok(data.getString("protocol")));
        server.on("settled/v1/channellist", req -> ok(data.getJSONArray("channels")));
        server.on("settled/v1/has/settled", req -> ok(states.getOrDefault(req.requireUser().uid, -1)));
        server.on("settled/v1/settled", this::settle);
    }

    private Object settle(Req req) {
        long uid = req.requireUser().uid;
        JSONObject application = new JSONObject(true);
        for (String field : FIELDS) {
            if (req.param(field) != null) application.put(field, req.param(field));
        }
        for (String field : REQUIRED) {
            String value = application.getString(field);
            if (value == null || value.isEmpty() || "0".equals(value)) return fail("入驻资料不完整");
        }
        if (states.getOrDefault(uid, -1) == 2 || states.getOrDefault(uid, -1) == 1) return fail("您已提交过入驻申请");
        applications.computeIfAbsent(uid, k -> new ArrayList<>()).add(application);
        states.put(uid, 2);
        return ok("提交成功");
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The Home tab: banners, the rush / group / crowd-funding activities (countdowns run from the
 * server's start), news, exhibitions and their tickets.
 */
public class HomeApi extends Api {
    private static final List<String> ACTIVITY_TYPES = java.util.Arrays.asList("rushbuy", "grouppro", "zchou");
    private final JSONObject data = load("home.json");
    private final long started = System.currentTimeMillis();
    /** Exhibition bookings by uid, then eid: {name, mobile}. */
    private final Map<Long, Map<Long, JSONObject>> bookings = new HashMap<>();
    /** Home-exhibition tickets by mobile: {name, mobile, ticketno, used}. */
    private final Map<String, JSONObject> homeTickets = new HashMap<>();

    HomeApi(StubServer server) {
        super(server);
        server.on("banner/v1/list", req -> ok(data.getJSONArray("banners")));
        server.on("rushbuy/v1/list", req -> ok(pager(activities("rushbuy", req), req)));
        server.on("grouppro/v1/list", req -> ok(pager(activities("grouppro", req), req)));
        server.on("zchou/v1/list", req -> ok(pager(activities("zchou", req), req)));
        server.on("news/v1/list", req -> ok(pager(data.getJSONArray("news"), req)));
        server.on("news/v1/detail", this::newsDetail);
        server.on("exhibition/v1/list", req -> ok(pager(data.getJSONArray("exhibitions"), req)));
        server.on("exhibition/v1/detail", this::exhibitionDetail);
        server.on("exhibition/v1/getTicket", this::bookExhibition);
        server.on("exhibition/v1/my/ticketlist", this::myTickets);
        server.on("exhibition/v1/home/ticket/info", req -> ok(homeTickets.get(req.param("mobile"))));
        server.on("exhibition/v1/home/getTicket", this::bookHomeTicket);
        server.on("exhibition/v1/tj/ticket/info", req -> ok(homeTickets.containsKey(req.param("mobile")) ? 1 : 0));
    }

    /** The activity list with each remaining duration counted down; state 1 = still running. */
    private List<JSONObject> activities(String key, Req req) {
        long elapsed = (System.currentTimeMillis() - started) / 1000;
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray(key)) {
            JSONObject product = ((JSONObject) o).clone();
            product.put("duration", Math.max(0, product.getLongValue("duration") - elapsed));
            product.put("type", ACTIVITY_TYPES.indexOf(key)); // 0 rush, 1 group, 2 crowd funding: the buy call reads it
            if (req.intParam("state", 0) != 1 || product.getLongValue("duration") > 0) list.add(product);
        }
        return list;
    }

    private Object newsDetail(Req req) {
        JSONObject news = find("news", "newsid", req.longParam("newsid"));
        if (news == null) return fail("新闻不存在");
        news.put("clicknum", news.getIntValue("clicknum") + 1);
        return ok(news);
    }

    /** The exhibition, with hasticket and the booking's name and mobile for the session user. */
    private Object exhibitionDetail(Req req) {
        JSONObject exhibition = find("exhibitions", "eid", req.longParam("eid"));
        if (exhibition == null) return fail("展会不存在");
        exhibition.put("clicknum", exhibition.getIntValue("clicknum") + 1);
        JSONObject shown = exhibition.clone();
        JSONObject booking = req.user() == null ? null : bookings(req.user()).get(exhibition.getLongValue("eid"));
        shown.put("hasticket", booking == null ? 0 : 1);
        if (booking != null) shown.putAll(booking);
        return ok(shown);
    }

    private Object bookExhibition(Req req) {
        User user = req.requireUser();
        JSONObject exhibition = find("exhibitions", "eid", req.longParam("eid"));
        if (exhibition == null) return fail("展会不存在");
        if (exhibition.getIntValue("state") == 0) return fail("展会已结束");
        if (blank(req.param("name"))) return fail("请输入姓名");
        if (blank(req.param("mobile"))) return fail("请输入手机号码");
        if (bookings(user).containsKey(exhibition.getLongValue("eid"))) return fail("您已领取过门票");
        bookings(user).put(exhibition.getLongValue("eid"),
                new JSONObject(true).fluentPut("name", req.param("name")).fluentPut("mobile", req.param("mobile")));
        return ok("领取成功");
    }

    /** The user's booked exhibitions whose state matches (1 = upcoming, 0 = ended). */
    private Object myTickets(Req req) {
        Map<Long, JSONObject> mine = bookings(req.requireUser());
        int state = req.intParam("state", 1);
        List<JSONObject> list = data.getJSONArray("exhibitions").stream().map(o -> (JSONObject) o)
                .filter(e -> mine.containsKey(e.getLongValue("eid")) && e.getIntValue("state") == state)
                .map(e -> e.clone().fluentPut("hasticket", 1).fluentPutAll(mine.get(e.getLongValue("eid"))))
                .collect(Collectors.toList());
        return ok(pager(list, req));
    }

    /** Books the home exhibition for the session user once; a second call answers the same ticket. */
    private Object bookHomeTicket(Req req) {
        User user = req.requireUser();
        JSONObject ticket = homeTickets.get(user.mobile);
        if (ticket == null) {
            if (blank(req.param("name"))) return fail("请输入姓名");
            ticket = new JSONObject(true).fluentPut("name", req.param("name")).fluentPut("mobile", user.mobile)
                    .fluentPut("ticketno", "TJ" + server.nextId()).fluentPut("used", 0);
            homeTickets.put(user.mobile, ticket);
        }
        return ok(ticket);
    }

    private Map<Long, JSONObject> bookings(User user) {
        return bookings.computeIfAbsent(user.uid, k -> new HashMap<>());
    }

    private JSONObject find(String list, String key, long id) {
        return data.getJSONArray(list).stream().map(o -> (JSONObject) o)
                .filter(o -> o.getLongValue(key) == id).findFirst().orElse(null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

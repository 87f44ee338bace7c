package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;

/** The Mine tab: profile edit, file upload, points, addresses, feedback, the about page and logout. */
public class MineApi extends Api {
    private final JSONObject data = load("mine.json");

    MineApi(StubServer server) {
        super(server);
        server.on("user/v1/edit", this::editUserInfo);
        server.on("file/v1/upload", this::upload);
        server.on("user/v1/addresslist", req -> ok(req.requireUser().addresses));
        server.on("user/v1/addaddress", this::addAddress);
        server.on("user/v1/editaddress", this::editAddress);
        server.on("user/v1/deladdress", this::deleteAddress);
        server.on("user/v1/feed", this::feedback);
        server.on("sys/v1/about", req -> ok(data.getString("about")));
        server.on("user/v1/logout", this::logout);
        server.on("user/v1/get/share/score", this::shareScore);
    }

    /** Fields the app leaves out (null on its side) keep their value. */
    private Object editUserInfo(Req req) {
        User user = req.requireUser();
        if (req.param("nickname") == null || req.param("nickname").trim().isEmpty()) return fail("昵称不能为空");
        user.nickname = req.param("nickname");
        if (req.param("name") != null) user.name = req.param("name");
        if (req.param("headpic") != null) user.headpic = req.param("headpic");
        user.modifytime = now();
        return ok(null);
    }

    /** Answers the stored file's path (the app puts its image host in front). */
    private Object upload(Req req) {
        req.requireUser();
        Req.Upload file = req.file("file");
        if (file == null || file.bytes.length == 0) return fail("请选择文件");
        return ok("/upload/" + server.nextId() + "_" + file.filename);
    }

    private Object addAddress(Req req) {
        User user = req.requireUser();
        JSONObject address = new JSONObject(true).fluentPut("addrid", server.nextId());
        String error = fill(address, req);
        if (error != null) return fail(error);
        user.addresses.add(address);
        keepOneDefault(user, address);
        return ok(null);
    }

    private Object editAddress(Req req) {
        User user = req.requireUser();
        JSONObject address = address(user, req);
        if (address == null) return fail("地址不存在");
        JSONObject edited = address.clone();
        String error = fill(edited, req);
        if (error != null) return fail(error);
        address.putAll(edited);
        keepOneDefault(user, address);
        return ok(null);
    }

    private Object deleteAddress(Req req) {
        User user = req.requireUser();
        JSONObject address = address(user, req);
        if (address == null) return fail("地址不存在");
        user.addresses.remove(address);
        return ok(null);
    }

    private Object feedback(Req req) {
        User user = req.requireUser();
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) return fail("请输入反馈内容");
        user.feedbacks.add(content);
        return ok(null);
    }

    /** Ends every session of the user. */
    private Object logout(Req req) {
        User user = req.requireUser();
        server.sessions.values().removeIf(u -> u == user);
        return ok(null);
    }

    private static JSONObject address(User user, Req req) {
        long addrid = req.longParam("addrid");
        return user.addresses.stream().filter(a -> a.getLongValue("addrid") == addrid).findFirst().orElse(null);
    }

    /** Copies the request's fields into the address, the region names looked up by id; answers an error text or null. */
    private static String fill(JSONObject address, Req req) {
        if (isBlank(req.param("receiver"))) return "请输入收货人";
        if (isBlank(req.param("mobile"))) return "请输入手机号码";
        int pid = req.intParam("provinceid", 0), cid = req.intParam("cityid", 0), countyid = req.intParam("countyid", 0);
        String[] names = AreaApi.names(pid, cid, countyid);
        if (names == null) return "请选择所在地区";
        if (isBlank(req.param("detail"))) return "请输入详细地址";
        address.put("receiver", req.param("receiver"));
        address.put("mobile", req.param("mobile"));
        address.put("provinceid", pid);
        address.put("province", names[0]);
        address.put("cityid", cid);
        address.put("city", names[1]);
        address.put("countyid", countyid);
        address.put("county", names[2]);
        address.put("detail", req.param("detail"));
        address.put("setdefault", req.intParam("setdefault", 0));
        return null;
    }

    /** A new default address takes the mark from the others. */
    private static void keepOneDefault(User user, JSONObject address) {
        if (address.getIntValue("setdefault") == 1) {
            for (JSONObject other : user.addresses) {
                if (other != address) other.put("setdefault", 0);
            }
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Points for a share; a share made while logged out earns none. */
    private Object shareScore(Req req) {
        User user = req.user();
        if (user == null) return fail("请先登录");
        user.score += 5;
        return ok(null);
    }
}

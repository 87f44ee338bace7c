package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Account, SMS codes, notices, agreement and app version. */
public class AccountApi extends Api {
    private static final String MOBILE = "1\\d{10}";

    /** The agreement, the notices and the latest and minimum app versions. */
    public final JSONObject data = load("account.json");

    AccountApi(StubServer server) {
        super(server);
        server.on("user/v1/login", this::login);
        server.on("user/v1/userinfo", req -> ok(req.requireUser()));
        server.on("sms/v1/getcode", this::sendCode);
        server.on("sms/v1/checkmobile", req -> isMobile(req) ? ok(null) : fail("手机号码格式不正确"));
        server.on("user/v1/exist", req -> ok(server.user(req.param("mobile")) != null));
        server.on("sms/v1/checkcode", req -> codeMatches(req) ? ok(null) : fail("验证码错误"));
        server.on("user/v1/register", this::register);
        server.on("user/v1/forgetpwd", this::forgetPassword);
        server.on("user/v1/modifymobile", this::changeMobile);
        server.on("user/v1/modifypwd", this::changePassword);
        server.on("sys/v1/rprotocol", req -> ok(data.getString("protocol")));
        server.on("sys/v1/update", this::appVersion);
        server.on("notice/v1/list", req -> ok(pager(notices(req.requireUser()), req)));
        server.on("notice/v1/detail", this::noticeDetail);
        server.on("notice/v1/del", this::deleteNotice);
    }

    private Object login(Req req) {
        User user = server.user(req.param("mobile"));
        if (user == null) return fail("该手机号未注册");
        if (!user.password.equals(req.param("password"))) return fail("密码错误");
        user.devicetoken = req.param("devicetoken");
        user.logintoken = req.startSession(user);
        return ok(user);
    }

    private Object sendCode(Req req) {
        if (!isMobile(req)) return fail("手机号码格式不正确");
        String code = String.format("%06d", server.random.nextInt(1000000));
        server.smsCodes.put(req.param("mobile"), code);
        // No SMS is sent here: the six-digit code is only kept for the mobile in server.smsCodes,
        // replacing any earlier one, and printed to standard output, where it can be read and
        // typed into the app.
        System.out.println("[stub-server] SMS code for " + req.param("mobile") + ": " + code);
        return ok(null);
    }

    private Object register(Req req) {
        if (!isMobile(req)) return fail("手机号码格式不正确");
        if (server.user(req.param("mobile")) != null) return fail("该手机号已注册");
        if (!codeMatches(req)) return fail("验证码错误");
        User user = new User();
        user.uid = server.nextId();
        user.mobile = req.param("mobile");
        user.password = req.param("password");
        user.nickname = "用户" + user.mobile.substring(7);
        user.headpic = "";
        user.easemobpwd = "im" + user.uid;
        user.roletype = 1;
        user.createtime = user.modifytime = now();
        server.users.add(user);
        return ok(null);
    }

    private Object forgetPassword(Req req) {
        User user = server.user(req.param("mobile"));
        if (user == null) return fail("该手机号未注册");
        user.password = req.param("password");
        user.modifytime = now();
        return ok(null);
    }

    private Object changeMobile(Req req) {
        User user = req.requireUser();
        if (server.user(req.param("mobile")) != null) return fail("该手机号已注册");
        if (!codeMatches(req)) return fail("验证码错误");
        user.mobile = req.param("mobile");
        user.modifytime = now();
        return ok(null);
    }

    private Object changePassword(Req req) {
        User user = req.requireUser();
        if (!user.password.equals(req.param("oldPwd"))) return fail("原密码错误");
        user.password = req.param("newPwd");
        user.modifytime = now();
        return ok(null);
    }

    /** A newer version and its changes when there is one; an update is forced below the minimum version. */
    private Object appVersion(Req req) {
        JSONObject latest = data.getJSONObject("version");
        String current = req.param("version");
        boolean newer = compareVersions(current, latest.getString("version")) < 0;
        return ok(new JSONObject(true).fluentPut("version", newer ? latest.getString("version") : current)
                .fluentPut("forceupdate", compareVersions(current, latest.getString("minversion")) < 0 ? 1 : 0)
                .fluentPut("content", newer ? latest.getString("content") : null));
    }

    /** Compares dotted versions part by part as numbers, so 1.10.0 is after 1.9.2. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private Object noticeDetail(Req req) {
        Notice notice = notice(req);
        if (notice == null) return fail("消息不存在");
        Object shown = JSON.toJSON(notice);
        notice.state = 1;
        return ok(shown);
    }

    private Object deleteNotice(Req req) {
        Notice notice = notice(req);
        if (notice == null) return fail("消息不存在");
        notices(req.requireUser()).remove(notice);
        return ok(null);
    }

    /** The user's notices; a new user gets the data file's notices, unread. */
    List<Notice> notices(User user) {
        if (user.notices == null) {
            user.notices = data.getJSONArray("notices").toJavaList(Notice.class);
            for (Notice notice : user.notices) {
                notice.msgid = server.nextId();
                notice.createtime = now();
            }
        }
        return user.notices;
    }

    private Notice notice(Req req) {
        long msgid = req.longParam("msgid");
        return notices(req.requireUser()).stream().filter(n -> n.msgid == msgid).findFirst().orElse(null);
    }

    private boolean isMobile(Req req) {
        return req.param("mobile") != null && req.param("mobile").matches(MOBILE);
    }

    private boolean codeMatches(Req req) {
        String code = server.smsCodes.get(req.param("mobile"));
        return code != null && code.equals(req.param("smscode"));
    }
}

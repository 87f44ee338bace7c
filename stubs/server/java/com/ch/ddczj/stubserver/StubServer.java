package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

/**
 * Stand-in for the app's backend: POST handlers by path under /ddczjservice/app/ssl/, answering
 * {"code":0,"msg":"...","data":...}. State lives in memory, seeded from stubs/server/data.
 * Each part of the API is an {@link Api} subclass that registers its paths in the constructor.
 */
public class StubServer {
    static final String ROOT = "/ddczjservice/app/ssl/";

    final Map<String, Function<Req, Object>> handlers = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<User> users = Api.loadList("users.json", User.class);
    final Random random = new Random();
    private long lastId = 1000;
    private HttpServer http;

    /** Account data, with the latest and minimum app versions that sys/v1/update compares against. */
    public final AccountApi account;

    /** Orders and their payments. */
    public final PurchaseApi purchase;

    /** Carts, settle-in applications and cart orders per user. */
    public final WarehouseApi warehouse;

    /** Music categories, tracks and favourite tracks per user. */
    public final AudioApi audio;

    /** Short videos, their likes, favourites and comments. */
    public final VideoApi video;

    /** Community records published per user. */
    public final CommunityApi community;

    /** Settle state and applications per user (Settled tab). */
    public final SettledApi settled;

    public StubServer() {
        account = new AccountApi(this);
        new AreaApi(this);
        new MineApi(this);
        new HomeApi(this);
        purchase = new PurchaseApi(this, new MineRecordsApi(this));
        new CategoryApi(this);
        warehouse = new WarehouseApi(this, purchase);
        audio = new AudioApi(this);
        video = new VideoApi(this, audio);
        community = new CommunityApi(this);
        settled = new SettledApi(this);
    }

    void on(String path, Function<Req, Object> handler) {
        handlers.put(ROOT + path, handler);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The registered user with this mobile, or null. */
    public synchronized User user(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    synchronized long nextId() {
        return ++lastId;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Function<Req, Object> handler = handlers.get(ex.getRequestURI().getPath());
        int status = 200;
        Object body;
        if (handler == null) {
            status = 404;
            body = Api.fail("接口不存在");
        } else {
            try {
                Req req = new Req(this, ex);
                body = handler.apply(req);
                if (req.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", req.setCookie);
            } catch (Req.Unauthorized e) {
                status = 401;
                body = Api.fail("请先登录");
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = Api.fail("服务器错误");
            }
        }
        System.out.println("[stub-server] " + ex.getRequestURI().getPath() + " -> " + status);
        byte[] bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Base of one part of the API: a subclass registers its paths with {@code server.on(path, this::x)}
 * in its constructor, and answers with {@link #ok}, {@link #fail} and {@link #pager}.
 */
public abstract class Api {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    protected final StubServer server;

    protected Api(StubServer server) {
        this.server = server;
    }

    protected static JSONObject ok(Object data) {
        JSONObject response = new JSONObject(true);
        response.put("code", 0);
        response.put("msg", "成功");
        response.put("data", data);
        return response;
    }

    protected static JSONObject fail(String msg) {
        JSONObject response = new JSONObject(true);
        response.put("code", 1);
        response.put("msg", msg);
        return response;
    }

    /** One page of the list by the request's pageno and count (defaults 1 and 10). */
    protected static JSONObject pager(List<?> all, Req req) {
        int pageno = req.intParam("pageno", 1), count = req.intParam("count", 10);
        int from = Math.min((pageno - 1) * count, all.size());
        JSONObject page = new JSONObject(true);
        page.put("list", all.subList(from, Math.min(from + count, all.size())));
        page.put("pageno", pageno);
        page.put("pagetotal", (all.size() + count - 1) / count);
        page.put("recordTotal", all.size());
        page.put("count", count);
        return page;
    }

    protected static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A JSON object from stubs/server/data (paths are relative to the repo root). */
    protected static JSONObject load(String file) {
        return JSON.parseObject(read(file));
    }

    protected static <T> List<T> loadList(String file, Class<T> type) {
        return JSON.parseArray(read(file), type);
    }

    private static String read(String file) {
        try {
            return Files.readString(Path.of("stubs/server/data", file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

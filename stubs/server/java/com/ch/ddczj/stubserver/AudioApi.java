package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** Music categories and tracks, favourite tracks per user, and the track files themselves. */
public class AudioApi extends Api {

    /** A track as the app's Music; favor is filled in per user when listed. */
    public static class Music {
        public long mid;
        public int tid;
        public String typename;
        public String title;
        public String singer;
        public String des;
        public String pic;
        /** Path of the file under the media host, served by this API. */
        public String file;
        public int hot;
        /** Length in seconds. */
        public int times;
    }

    private final JSONObject data = load("audio.json");
    private final List<Music> music = data.getJSONArray("music").toJavaList(Music.class);
    /** Favourite track ids per uid, newest last. */
    private final Map<Long, Set<Long>> favourites = new HashMap<>();

    AudioApi(StubServer server) {
        super(server);
        server.on("musictype/v1/list", req -> ok(pager(data.getJSONArray("categories"), req)));
        server.on("music/v1/list", this::list);
        server.on("music/v1/favor", this::favor);
        // The media host is the server root: a track's file is fetched at its path.
        for (Music m : music) {
            server.handlers.put(m.file, req -> "music " + m.title);
        }
    }

    private Object list(Req req) {
        User user = "1".equals(req.param("ismy")) ? req.requireUser() : req.user();
        String tid = req.param("tid"), keywords = req.param("keywords");
        List<Music> found = music.stream()
                .filter(m -> tid == null || String.valueOf(m.tid).equals(tid))
                .filter(m -> !"1".equals(req.param("hot")) || m.hot == 1)
                .filter(m -> keywords == null || m.title.contains(keywords) || m.singer.contains(keywords))
                .filter(m -> !"1".equals(req.param("ismy")) || favourites(user.uid).contains(m.mid))
                .collect(Collectors.toList());
        List<JSONObject> shown = found.stream().map(m -> {
            JSONObject o = (JSONObject) JSON.toJSON(m);
            o.put("favor", user != null && favourites(user.uid).contains(m.mid) ? 1 : 0);
            return o;
        }).collect(Collectors.toList());
        return ok(pager(shown, req));
    }

    /** oper 1 adds the track to the user's favourites, 0 removes it. */
    private Object favor(Req req) {
        User user = req.requireUser();
        long mid = req.longParam("mid");
        if (track(mid) == null) return fail("音乐不存在");
        if (req.intParam("oper", 0) == 1) favourites(user.uid).add(mid);
        else favourites(user.uid).remove(mid);
        return ok(null);
    }

    /** The track with this id, or null. */
    public synchronized Music track(long mid) {
        return music.stream().filter(m -> m.mid == mid).findFirst().orElse(null);
    }

    /** Ids of the user's favourite tracks. */
    public synchronized Set<Long> favourites(long uid) {
        return favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }
}

package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Short videos: the public list, one user's videos by review state, likes, favourites, shares,
 * comments and their likes, publishing, and the STS tokens for the VOD player and upload.
 */
public class VideoApi extends Api {

    /** A video as the app's Video; good and faver are filled in per user when listed. */
    public static class Video {
        public long vid;
        public String videoid;
        public String imgurl;
        public String des;
        public String headpic;
        public String nickname;
        public Long mid;
        public String title;
        public String pic;
        public int clicknum;
        public int sharenum;
        public int reviewnum;
        public int goodnum;
        /** The publisher. */
        @JSONField(serialize = false)
        public long uid;
        /** Review state: 1 published, 2 waiting for review, 0 rejected. */
        @JSONField(serialize = false)
        public int checkstate;
        @JSONField(serialize = false)
        public Set<Long> likes = new HashSet<>();
        @JSONField(serialize = false)
        public Set<Long> favourites = new HashSet<>();
        /** Newest first. */
        @JSONField(serialize = false)
        public List<Comment> comments = new ArrayList<>();
    }

    /** A comment as the app's Comment; good is filled in per user when listed. */
    public static class Comment {
        public long reviewid;
        public String headpic;
        public String nickname;
        public String content;
        public String createtime;
        public int goodnum;
        @JSONField(serialize = false)
        public long vid;
        @JSONField(serialize = false)
        public long uid;
        @JSONField(serialize = false)
        public Set<Long> likes = new HashSet<>();
    }

    private final AudioApi audio;
    private final JSONObject data = load("video.json");
    /** Newest first. */
    private final List<Video> videos = data.getJSONArray("videos").toJavaList(Video.class);

    VideoApi(StubServer server, AudioApi audio) {
        super(server);
        this.audio = audio;
        for (Comment comment : data.getJSONArray("comments").toJavaList(Comment.class)) {
            User user = server.users.stream().filter(u -> u.uid == comment.uid).findFirst().get();
            comment.reviewid = server.nextId();
            comment.nickname = user.nickname;
            comment.headpic = user.headpic;
            Video video = video(comment.vid);
            video.comments.add(comment);
            video.reviewnum++;
        }
        server.on("user/v1/ststoken", this::stsToken);
        server.on("video/v1/list", this::list);
        server.on("video/v1/mylist", this::myList);
        server.on("video/v1/myfaverlist", req -> {
            User user = req.requireUser();
            return ok(pager(shown(videos.stream().filter(v -> v.favourites.contains(user.uid)), user), req));
        });
        server.on("video/v1/detail", this::detail);
        server.on("video/v1/good", this::like);
        server.on("video/v1/faver", this::favour);
        server.on("video/v1/share", this::share);
        server.on("video/v1/del", this::delete);
        server.on("video/v1/review/list", this::comments);
        server.on("video/v1/review", this::comment);
        server.on("video/v1/review/good", this::likeComment);
        server.on("video/v1/publish", this::publish);
    }

    /** type 1 plays or downloads (no login needed), type 2 uploads. */
    private Object stsToken(Req req) {
        if (req.intParam("type", 1) == 2) req.requireUser();
        JSONObject token = new JSONObject(true);
        token.put("accessKeyId", "STS.stub" + req.intParam("type", 1));
        // The access key secret and security token are random UUIDs, not credentials issued by
        // Alibaba Cloud STS, so the VOD service would not accept them for playback or upload.
        token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", UUID.randomUUID().toString());
        token.put("expiration", LocalDateTime.now().plusHours(1) + "Z");
        return ok(token);
    }

    /** Published videos, of one user when uid is given, whose description holds the keywords. */
    private Object list(Req req) {
        String uid = req.param("uid"), keywords = req.param("keywords");
        return ok(pager(shown(videos.stream()
                .filter(v -> v.checkstate == 1)
                .filter(v -> uid == null || String.valueOf(v.uid).equals(uid))
                .filter(v -> keywords == null || v.des.contains(keywords)), req.user()), req));
    }

    /** The user's own videos in one review state (checkstate). */
    private Object myList(Req req) {
        User user = req.requireUser();
        int checkstate = req.intParam("checkstate", 1);
        return ok(pager(shown(videos.stream().filter(v -> v.uid == user.uid && v.checkstate == checkstate), user), req));
    }

    /** Every look at a video counts as a play. */
    private Object detail(Req req) {
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        video.clicknum++;
        return ok(shown(video, req.user()));
    }

    private Object like(Req req) {
        User user = req.requireUser();
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        if (!video.likes.add(user.uid)) video.likes.remove(user.uid);
        video.goodnum += video.likes.contains(user.uid) ? 1 : -1;
        return ok(null);
    }

    private Object favour(Req req) {
        User user = req.requireUser();
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        if (!video.favourites.add(user.uid)) video.favourites.remove(user.uid);
        return ok(null);
    }

    private Object share(Req req) {
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        video.sharenum++;
        return ok(null);
    }

    /** Only the publisher may delete a video. */
    private Object delete(Req req) {
        User user = req.requireUser();
        Video video = video(req.longParam("vid"));
        if (video == null || video.uid != user.uid) return fail("视频不存在");
        videos.remove(video);
        return ok(null);
    }

    private Object comments(Req req) {
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        User user = req.user();
        List<JSONObject> shown = video.comments.stream().map(c -> {
            JSONObject o = (JSONObject) JSON.toJSON(c);
            o.put("good", user != null && c.likes.contains(user.uid) ? 1 : 0);
            return o;
        }).collect(Collectors.toList());
        return ok(pager(shown, req));
    }

    private Object comment(Req req) {
        User user = req.requireUser();
        Video video = video(req.longParam("vid"));
        if (video == null) return fail("视频不存在");
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) return fail("评论内容不能为空");
        Comment comment = new Comment();
        comment.reviewid = server.nextId();
        comment.vid = video.vid;
        comment.uid = user.uid;
        comment.nickname = user.nickname;
        comment.headpic = user.headpic;
        comment.content = content;
        comment.createtime = now();
        video.comments.add(0, comment);
        video.reviewnum++;
        return ok(null);
    }

    private Object likeComment(Req req) {
        User user = req.requireUser();
        long reviewid = req.longParam("reviewid");
        Comment comment = videos.stream().flatMap(v -> v.comments.stream())
                .filter(c -> c.reviewid == reviewid).findFirst().orElse(null);
        if (comment == null) return fail("评论不存在");
        if (!comment.likes.add(user.uid)) comment.likes.remove(user.uid);
        comment.goodnum += comment.likes.contains(user.uid) ? 1 : -1;
        return ok(null);
    }

    /** A published video waits for review (checkstate 2) before it is listed. */
    private Object publish(Req req) {
        User user = req.requireUser();
        if (req.param("videoid") == null) return fail("请先上传视频");
        Video video = new Video();
        video.vid = server.nextId();
        video.uid = user.uid;
        video.checkstate = 2;
        video.videoid = req.param("videoid");
        video.imgurl = req.param("imgurl");
        video.des = req.param("des");
        video.headpic = user.headpic;
        video.nickname = user.nickname;
        if (req.param("mid") != null) {
            AudioApi.Music music = audio.track(req.longParam("mid"));
            if (music == null) return fail("音乐不存在");
            video.mid = music.mid;
            video.title = music.title;
            video.pic = music.pic;
        }
        videos.add(0, video);
        return ok(null);
    }

    private List<JSONObject> shown(Stream<Video> list, User user) {
        return list.map(v -> shown(v, user)).collect(Collectors.toList());
    }

    private JSONObject shown(Video video, User user) {
        JSONObject o = (JSONObject) JSON.toJSON(video);
        o.put("good", user != null && video.likes.contains(user.uid) ? 1 : 0);
        o.put("faver", user != null && video.favourites.contains(user.uid) ? 1 : 0);
        return o;
    }

    private Video video(long vid) {
        return videos.stream().filter(v -> v.vid == vid).findFirst().orElse(null);
    }

    /** All videos, newest first, whatever their review state. */
    public synchronized List<Video> videos() {
        return videos;
    }
}

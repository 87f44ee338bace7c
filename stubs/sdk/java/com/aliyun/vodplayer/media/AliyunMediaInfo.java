// Stand-in for the Aliyun VOD player SDK: what the player knows of the prepared video.
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {
    private final String videoId;

    AliyunMediaInfo(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}

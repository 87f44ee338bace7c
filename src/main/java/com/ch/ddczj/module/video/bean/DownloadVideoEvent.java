/*
 * Immutable message carrying the id of a video to download; unlike the other video events here,
 * that id is a String.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 下载视频的通知
 */
public class DownloadVideoEvent extends BaseBean {
    private String vid;

    public DownloadVideoEvent(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}

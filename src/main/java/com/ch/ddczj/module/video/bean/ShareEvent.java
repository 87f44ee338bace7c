/*
 * Immutable message carrying the numeric id of a video that has been shared.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 视频已分享的通知
 */
public class ShareEvent extends BaseBean {
    private long vid;

    public ShareEvent(long vid) {
        this.vid = vid;
    }

    public long getVid() {
        return vid;
    }
}

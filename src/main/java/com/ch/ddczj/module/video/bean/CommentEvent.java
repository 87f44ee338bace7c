/*
 * Immutable message carrying the numeric id of a video that has just received a new comment.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 视频新增评论的通知
 */
public class CommentEvent extends BaseBean {
    private long vid;

    public CommentEvent(long vid) {
        this.vid = vid;
    }

    public long getVid() {
        return vid;
    }
}

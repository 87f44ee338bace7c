/*
 * Immutable message pairing a video's numeric id with its new favourite state as an int, both
 * fixed at construction and exposed only through getters.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 视频收藏状态改变的通知
 */
public class FavouriteEvent extends BaseBean {
    private long vid;
    private int favor;

    public FavouriteEvent(long vid, int favor) {
        this.vid = vid;
        this.favor = favor;
    }

    public long getVid() {
        return vid;
    }

    public int getFavor() {
        return favor;
    }
}

/*
 * Mutable event describing one like change: the video id, the like count after the change, and the
 * cancel flag. All three are fixed at construction and can be changed through the setters.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

public class ZanEvent extends BaseBean {
    private long vid;//视频id
    private int total;//当前点赞数
    private boolean cancel;//点赞状态

    public ZanEvent(long vid, int total, boolean cancel) {
        this.vid = vid;
        this.total = total;
        this.cancel = cancel;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}

/*
 * Carries a tab index and a sub-index for the community page, both fixed in the constructor and
 * readable only through getters.
 */
package com.ch.ddczj.module.home.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 切换到社区页的通知
 */
public class CommunityEvent extends BaseBean {
    private int index;
    private int subIndex;

    public CommunityEvent(int index, int subIndex) {
        this.index = index;
        this.subIndex = subIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getSubIndex() {
        return subIndex;
    }
}

/*
 * Carries one unread flag, fixed in the constructor; true asks for the red dot and false for none.
 */
package com.ch.ddczj.module.message.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 未读消息状态通知(红点)
 */
public class PushMessageStateEvent extends BaseBean {
    private boolean hasUnread;

    public PushMessageStateEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }

    public boolean isHasUnread() {
        return hasUnread;
    }
}

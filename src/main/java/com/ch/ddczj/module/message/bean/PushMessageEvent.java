/*
 * Wraps one PushMessage, set in the constructor and read-only afterwards, so it can be passed
 * along as a single event object.
 */
package com.ch.ddczj.module.message.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 收到推送消息的通知
 */
public class PushMessageEvent extends BaseBean {
    private PushMessage message;

    public PushMessageEvent(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}

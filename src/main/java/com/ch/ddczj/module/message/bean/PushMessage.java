/*
 * Carries the id, type number and title of one push message as public fields with getters and
 * setters; being Serializable is what lets it be put into an Intent extra.
 */
package com.ch.ddczj.module.message.bean;

import java.io.Serializable;

/**
 * 推送消息, 由推送的自定义内容解析而来, 放在 Intent 中传递
 */
public class PushMessage implements Serializable {

    public long msgid;    // 消息id
    public int type;    // 消息类型
    public String title;

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds one system message as public fields with getters and setters and no logic: an id, a read
 * state, a title, HTML content and its creation time as text. Nothing here checks that state stays
 * 1 or 2, and nothing turns it into a boolean.
 */
package com.ch.ddczj.module.message.bean;

/**
 * 系统消息
 */
public class AppMessage {

    public long msgid;    // 消息id
    public int state;    // 状态, 1-已读 2-未读
    public String title;
    public String content;    // 消息内容(html)
    public String createtime;

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

/*
 * Holds one forum message for display as four public strings, the sender's avatar path, nickname,
 * message text and creation time, with plain getters and setters and no logic.
 */
package com.ch.ddczj.module.message.bean;

/**
 * 论坛消息
 */
public class BBSMessage {

    public String headpic;    // 头像路径
    public String nickname;
    public String content;
    public String createtime;

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

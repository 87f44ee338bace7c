/*
 * Holds one video comment: its id, the author's avatar and nickname, the text, and the creation
 * time as a string. It also holds a like count and a 0/1 flag for whether it has been liked.
 */
package com.ch.ddczj.module.video.bean;

/**
 * 视频评论
 */
public class Comment {

    public long reviewid;    // 评论id
    public String headpic;
    public String nickname;
    public String content;
    public String createtime;
    /**
     * goodnum and good are separate fields, and setGood does not touch goodnum. A like toggle
     * therefore has to change both: with 4 likes, good going from 0 to 1 should go with goodnum
     * becoming 5.
     */
    public int goodnum;    // 点赞数
    /**
     * An int flag rather than a boolean, so 0 and 1 are the only values with meaning.
     */
    public int good;    // 是否已点赞 0/1

    public long getReviewid() {
        return reviewid;
    }

    public void setReviewid(long reviewid) {
        this.reviewid = reviewid;
    }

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

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }
}

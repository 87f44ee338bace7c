/*
 * Holds the account's points balance and invitation count, both plain ints that are 0 until set.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 用户账户: 积分和邀请数
 */
public class UserRecord {

    public int score;    // 积分
    public int invitenum;    // 邀请个数

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }
}

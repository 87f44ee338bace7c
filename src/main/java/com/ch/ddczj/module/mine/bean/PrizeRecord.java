/*
 * Holds one invitation reward record: the prize name, a mobile number, how many invitations were
 * spent on it, and the creation time as a string.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 邀请奖励记录
 */
public class PrizeRecord {

    public String prizename;    // 奖品名称
    public String mobile;
    /**
     * The number of invitations spent on this prize, as opposed to UserRecord.invitenum, which is
     * the account's invitation count.
     */
    public int invitenum;    // 消耗的邀请数
    public String createtime;

    public String getPrizename() {
        return prizename;
    }

    public void setPrizename(String prizename) {
        this.prizename = prizename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

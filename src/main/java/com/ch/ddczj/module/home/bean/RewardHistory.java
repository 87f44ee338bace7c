/*
 * Holds one prize-winner entry as four public strings, an avatar, a nickname, the win time as text
 * and a prize description, with getters and setters. Unlike several sibling beans it is not
 * Serializable, so it cannot be put into an Intent extra as it is.
 */
package com.ch.ddczj.module.home.bean;

/**
 * 中奖记录
 */
public class RewardHistory {

    public String headpic;
    public String nickname;
    public String createtime;    // yyyy-MM-dd HH:mm:ss
    public String rewarddes;    // 中奖描述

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRewarddes() {
        return rewarddes;
    }

    public void setRewarddes(String rewarddes) {
        this.rewarddes = rewarddes;
    }
}

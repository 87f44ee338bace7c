/*
 * Holds one winning user of a rush-buying round: the order id, an avatar picture reference, a
 * nickname and a mobile number.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 抢购中奖用户
 */
public class RushBuyingPrize {

    /**
     * A long, like the order ids in RushBuyingRecord and ProductRecord.
     */
    public long oid;    // 订单id
    public String headpic;
    public String nickname;
    public String mobile;

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Extends a rush-buying order with its participants, payment type, receiver name and phone, order
 * time, and remaining time in seconds. Because it is a RushBuyingRecord, getStateString gives the
 * same text on a detail object as on the plain record.
 */
package com.ch.ddczj.module.mine.bean;

import java.util.List;

/**
 * 抢购订单详情
 */
public class RushBuyingRecordDetail extends RushBuyingRecord {

    /**
     * UserInfo is used without an import, so it resolves to this same package. The list stays null
     * until it is set.
     */
    public List<UserInfo> users;    // 拼单用户
    public int paytype;    // 支付方式
    public String receiver;    // 收货人
    public String receivermobile;
    public String createtime;    // 下单时间
    /**
     * Counted in seconds, so 90 means one minute thirty seconds. Multiply by 1000 to get the
     * milliseconds that Java timers take.
     */
    public long duration;    // 剩余时间(秒)

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivermobile() {
        return receivermobile;
    }

    public void setReceivermobile(String receivermobile) {
        this.receivermobile = receivermobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

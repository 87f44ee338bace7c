/*
 * Holds one rush-buying order with separate codes for payment, refund, draw result and shipping.
 * getStateString derives the order's status text from those codes. RushBuyingRecordDetail extends
 * this class with detail fields and inherits the same status text. The class implements
 * Serializable, so a whole order can be written out as one object.
 */
package com.ch.ddczj.module.mine.bean;

import java.io.Serializable;

/**
 * 抢购订单
 */
public class RushBuyingRecord implements Serializable {

    public long oid;    // 订单id
    public String name;    // 商品名称
    public String pic;
    public String addr;    // 收货地址
    public double price;
    public int paystate;    // 支付状态, 0-已取消 1-已支付 2-待支付
    public int refundstate;    // 退款状态, 1-已退款
    public int winstate;    // 抽奖结果, 1-一等奖 2-二等奖/待抽奖
    public int sendstate;    // 发货状态, 1-已发货
    public int usersnum;    // 拼单人数

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public int getRefundstate() {
        return refundstate;
    }

    public void setRefundstate(int refundstate) {
        this.refundstate = refundstate;
    }

    public int getWinstate() {
        return winstate;
    }

    public void setWinstate(int winstate) {
        this.winstate = winstate;
    }

    public int getSendstate() {
        return sendstate;
    }

    public void setSendstate(int sendstate) {
        this.sendstate = sendstate;
    }

    public int getUsersnum() {
        return usersnum;
    }

    public void setUsersnum(int usersnum) {
        this.usersnum = usersnum;
    }

    /**
     * 订单状态文字, 与订单详情页的规则相同; 没有匹配的状态时为空
     */
    public String getStateString() {
        // The pay state is checked first. A cancelled or unpaid order shows that text whatever its
        // refund, win or ship codes are.
        if (paystate == 0) {
            return "订单已取消";
        }
        if (paystate == 2) {
            return "等待买家付款";
        }
        // For a paid order the checks run in this order: refund first, then winstate 2, then
        // winstate 1. For example, paystate 1, refundstate 1 and usersnum 3 give the second-prize
        // refund text even when winstate is 1.
        if (paystate == 1) {
            if (refundstate == 1) {
                // A usersnum of 3 picks the second-prize text. Any other count, for example 2,
                // gives the failed-group refund text.
                return usersnum == 3 ? "二等奖，已退款并赠送积分" : "拼单未成功，已退款";
            }
            if (winstate == 2) {
                // With winstate 2 and a group size other than 3, the result is an empty string
                // rather than the waiting text.
                return usersnum == 3 ? "拼单成功，等待抽奖中" : "";
            }
            if (winstate == 1) {
                return sendstate == 1 ? "恭喜您获得一等奖！已经发货" : "恭喜您获得一等奖！等待发货";
            }
        }
        // Reached for any pay state other than 0, 1 or 2, and for a paid order with no refund
        // whose winstate is neither 1 nor 2, such as 0. The method never returns null.
        return "";
    }
}

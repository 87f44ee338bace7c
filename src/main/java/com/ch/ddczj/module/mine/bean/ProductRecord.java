/*
 * Holds one goods order of crowdfunding, group-buy or mall kind, plus two static tables that map a
 * state code to display text. Per their notes, STATE serves crowdfunding and group-buy orders and
 * STATE2 serves mall orders, so the table to consult follows from type. Deposit amounts are boxed
 * Double so that null can mean no deposit, while every other amount is a primitive double. The
 * class implements Serializable, so a whole order can be written out as one object.
 */
package com.ch.ddczj.module.mine.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品订单(拼团、众筹、商城)
 */
public class ProductRecord implements Serializable {

    /**
     * 拼团、众筹订单状态文字
     */
    public static final Map<Integer, String> STATE = new HashMap<>();
    /**
     * 商城订单状态文字
     */
    public static final Map<Integer, String> STATE2 = new HashMap<>();

    static {
        // STATE has a label for each code from 0 to 6. HashMap.get returns null for any other
        // code, such as 7.
        STATE.put(0, "已取消");
        STATE.put(1, "待付款");
        STATE.put(2, "待付定金");
        STATE.put(3, "待付尾款");
        STATE.put(4, "待发货");
        STATE.put(5, "待收货");
        STATE.put(6, "已完成");

        // STATE2 has no entries for 0, 1 or 4, so STATE2.get(1) returns null. The same number can
        // mean different states in the two tables: 2 is awaiting deposit in STATE but awaiting
        // payment in STATE2.
        STATE2.put(2, "待付款");
        STATE2.put(3, "待发货");
        STATE2.put(5, "待收货");
        STATE2.put(6, "已完成");
        STATE2.put(7, "待换货");
        STATE2.put(8, "已换货");
    }

    public long oid;    // 订单id
    /**
     * Both 0 and 2 mean crowdfunding, so a crowdfunding check has to test both values.
     */
    public int type;    // 类型, 0/2-众筹 1-拼团 3-商城
    /**
     * The meaning depends on type: the code is looked up in STATE for crowdfunding and group-buy
     * orders and in STATE2 for mall orders.
     */
    public int state;    // 订单状态
    public String proname;    // 商品名称
    public String pic;
    public String sku;    // 规格
    public int num;    // 数量
    public double price;    // 单价
    /**
     * Boxed so that null can mark no deposit. Assigning it to a primitive double while it is null
     * throws NullPointerException.
     */
    public Double earnest;    // 定金, 无定金为null
    /**
     * Not computed from price and num in this class. It holds whatever value was set, just as
     * totalearnest does.
     */
    public double totalprice;    // 总价
    public Double totalearnest;    // 定金总额, 无定金为null
    public double postage;    // 运费
    /**
     * Only codes 1, 2 and 3 are documented. Other values are stored as given.
     */
    public int sendtype;    // 配送方式, 1-快递 2-自提 3-物流到付
    public String receiver;    // 收货人
    public String receivermobile;
    public String addr;    // 收货地址
    public String expressinfo;    // 物流地址信息
    public String remark;    // 换货理由/换货信息
    public String rewardcode;    // 抽奖码
    /**
     * An int flag, with only 1 documented as winning.
     */
    public int reward;    // 是否中奖, 1-中奖

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Double getEarnest() {
        return earnest;
    }

    public void setEarnest(Double earnest) {
        this.earnest = earnest;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public Double getTotalearnest() {
        return totalearnest;
    }

    public void setTotalearnest(Double totalearnest) {
        this.totalearnest = totalearnest;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getExpressinfo() {
        return expressinfo;
    }

    public void setExpressinfo(String expressinfo) {
        this.expressinfo = expressinfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRewardcode() {
        return rewardcode;
    }

    public void setRewardcode(String rewardcode) {
        this.rewardcode = rewardcode;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}

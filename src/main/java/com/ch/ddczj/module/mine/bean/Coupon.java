/*
 * Holds one coupon: its id, name, face value, a type code, a state code, and validity start and
 * end times. The two times are kept as strings rather than parsed dates. The class implements
 * Serializable, so a whole coupon can be written out as one object.
 */
package com.ch.ddczj.module.mine.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {

    public long couponid;
    public String name;
    /**
     * Stored as a double, so a face value such as 0.1 is held only approximately in binary.
     */
    public double price;    // 面额
    public int type;    // 类型, 1-话费
    public int state;    // 状态, 0-已使用 1-可使用 2-已过期
    /**
     * Start and end times are plain strings. No format or ordering between them is checked here.
     */
    public String starttime;
    public String endtime;

    public long getCouponid() {
        return couponid;
    }

    public void setCouponid(long couponid) {
        this.couponid = couponid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}

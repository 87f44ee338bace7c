/*
 * Serializable data holder for a promotional product, whose type code selects flash sale, group
 * buy, crowdfunding or mall item. It carries a price and a minimum price, an optional deposit, a
 * minimum or target count with the current participation count, the remaining time in seconds, and
 * three 0/1 flags. Public fields mirror their getters and setters.
 */
package com.ch.ddczj.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动商品: 抢购、拼团、众筹和商城商品
 */
public class ActivityProduct implements Serializable {

    public long pid;    // 商品id
    /**
     * Plain int codes 0 to 3; nothing here rejects other values.
     */
    public int type;    // 类型, 0-抢购 1-拼团 2-众筹 3-商城
    public String name;
    public List<String> piclist;    // 图片路径
    public double price;    // 价格
    public double minprice;    // 最低价
    /**
     * A boxed Double, so null can mean no deposit where a primitive would hold 0.0; unboxing a
     * null from getEarnest into a double throws NullPointerException.
     */
    public Double earnest;    // 定金, 无定金为null
    public int minnum;    // 最小数量/众筹目标
    public int pronum;    // 已参与数量
    /**
     * Whole seconds as a long; for example, 3661 is 1 hour, 1 minute and 1 second.
     */
    public long duration;    // 剩余时间(秒)
    public int post;    // 是否包邮 0/1
    /**
     * manual and topay are 0/1 ints whose meaning is not defined in this class.
     */
    public int manual;    // 0/1
    public int topay;    // 0/1

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMinprice() {
        return minprice;
    }

    public void setMinprice(double minprice) {
        this.minprice = minprice;
    }

    public Double getEarnest() {
        return earnest;
    }

    public void setEarnest(Double earnest) {
        this.earnest = earnest;
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getPronum() {
        return pronum;
    }

    public void setPronum(int pronum) {
        this.pronum = pronum;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }

    public int getManual() {
        return manual;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    public int getTopay() {
        return topay;
    }

    public void setTopay(int topay) {
        this.topay = topay;
    }
}

/*
 * Holds one warehouse product's id, name, picture list, order and sales figures, price and
 * location, with plain accessors that neither copy nor check values.
 */
package com.ch.ddczj.module.warehouse.bean;

import java.util.List;

/**
 * 云仓商品
 */
public class WarehouseProduct {

    public long pid;
    public String name;
    /**
     * Null until set because the field has no initializer; setPiclist keeps the list it is given,
     * so later changes to that list show through here.
     */
    public List<String> piclist;
    public int minnum;    // 起订量
    public int topay;
    /**
     * A double, so a price such as 0.1 is stored with binary rounding and can print with extra
     * digits.
     */
    public double minprice;
    public int monthnum;    // 月销量
    public String province;
    public String city;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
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

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getTopay() {
        return topay;
    }

    public void setTopay(int topay) {
        this.topay = topay;
    }

    public double getMinprice() {
        return minprice;
    }

    public void setMinprice(double minprice) {
        this.minprice = minprice;
    }

    public int getMonthnum() {
        return monthnum;
    }

    public void setMonthnum(int monthnum) {
        this.monthnum = monthnum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

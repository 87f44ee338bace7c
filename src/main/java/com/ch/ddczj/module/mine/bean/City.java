/*
 * Holds one city as a numeric id and a name, with plain accessors.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 城市
 */
public class City {

    public int cid;    // 城市id
    public String city;    // 城市名称

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

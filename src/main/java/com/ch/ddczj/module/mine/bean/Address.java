/*
 * Holds one delivery address, with each region kept as a numeric id plus a name: province, city
 * and county. It also holds the receiver, a phone number, the street detail and an int default
 * flag. It implements Serializable, so every field, names included, is written when the object is
 * serialized. AddressRequest builds its parameters from this object but copies only the ids, not
 * the three names, so a changed name alone never reaches a request.
 */
package com.ch.ddczj.module.mine.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {

    /**
     * AddressRequest copies this value unchanged, so an address that has never been saved keeps
     * the int default of 0 here.
     */
    public long addrid;    // 地址id
    public String receiver;    // 收货人
    public String mobile;
    /**
     * Each id field pairs with the name field after it, and nothing here keeps the two in step.
     * Setting provinceid does not update province.
     */
    public int provinceid;
    public String province;
    public int cityid;
    public String city;
    public int countyid;
    public String county;
    public String detail;    // 详细地址
    /**
     * An int rather than a boolean, copied unchanged into AddressRequest.setdefault.
     */
    public int setdefault;    // 是否默认地址, 1-默认

    public long getAddrid() {
        return addrid;
    }

    public void setAddrid(long addrid) {
        this.addrid = addrid;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountyid() {
        return countyid;
    }

    public void setCountyid(int countyid) {
        this.countyid = countyid;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSetdefault() {
        return setdefault;
    }

    public void setSetdefault(int setdefault) {
        this.setdefault = setdefault;
    }
}

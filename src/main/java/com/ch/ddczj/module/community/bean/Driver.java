/*
 * Plain data holder for a truck driver listing: name, plate number, vehicle type, vehicle length,
 * phone and three picture paths. Every field is a String, the length included, so values are
 * stored as given with no unit or numeric check. Getters and setters mirror the public fields.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 货车司机
 */
public class Driver {

    public String name;
    public String trackcode;    // 车牌号
    public String tracktype;    // 车型
    /**
     * Kept as text, so a value is neither parsed nor compared as a number here.
     */
    public String tracklength;    // 车长
    public String phone;
    /**
     * The same three fixed picture slots as Company; unused slots stay null.
     */
    public String pic1;
    public String pic2;
    public String pic3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackcode() {
        return trackcode;
    }

    public void setTrackcode(String trackcode) {
        this.trackcode = trackcode;
    }

    public String getTracktype() {
        return tracktype;
    }

    public void setTracktype(String tracktype) {
        this.tracktype = tracktype;
    }

    public String getTracklength() {
        return tracklength;
    }

    public void setTracklength(String tracklength) {
        this.tracklength = tracklength;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}

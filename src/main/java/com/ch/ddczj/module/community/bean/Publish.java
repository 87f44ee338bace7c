/*
 * Base class holding the fields shared by supply and demand, hiring and job-seeking posts: city
 * and province, contact details, price or pay text, review state with remark, and the poster's id.
 * Because it is Serializable, subclasses such as JobHunting and JobOffer inherit that, but any
 * fields a subclass adds must themselves be serializable. Fields are public and mirror their
 * getters and setters.
 */
package com.ch.ddczj.module.community.bean;

import java.io.Serializable;

/**
 * 发布信息父类: 供需、招聘和求职共有的字段
 */
public class Publish implements Serializable {

    /**
     * The city id and the province and city names are set independently; nothing here keeps them
     * consistent.
     */
    public int cid;            //城市id
    public String province;
    public String city;
    public String contact;     //联系人
    public String phone;       //联系电话
    public String address;     //地址
    /**
     * Held as text, so no numeric format is enforced and nothing here computes with it.
     */
    public String price;       //价格/薪资
    /**
     * An unset int reads as 0, which in this scheme means not passed, so a freshly created object
     * looks rejected rather than under review.
     */
    public int checkstate;     //审核状态, 0-未通过 1-已通过 2-审核中
    public String remark;      //审核备注
    public long uid;           //发布人id

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(int checkstate) {
        this.checkstate = checkstate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

/*
 * Holds one phone top-up option: its type, display price, a numeric best price, description and
 * charge type, plus a coupon id and target number that are filled in after creation. It extends
 * BaseBean and is Serializable, so a whole option can be passed along; the getters and setters
 * mirror the public fields one for one.
 */
package com.ch.ddczj.module.mine.bean;

import com.ch.ddczj.db.BaseBean;

import java.io.Serializable;

/**
 * 话费充值
 */
public class PhoneRecharge extends BaseBean implements Serializable {
    public int type;
    //优惠券id
    public long couponid;
    //充值号码
    public String targetmobile;
    //售价
    public String price;

    /**
     * Numeric counterpart to the String price field, so this value can be used in arithmetic
     * without parsing.
     */
    public double priceBest;
    public String description;
    public int chargetype;

    /**
     * Builds an option from the listed values only; couponid stays 0 and targetmobile stays null
     * until they are set through their setters.
     */
    public PhoneRecharge(int type, String price, double priceBest, String description, int chargetype) {
        this.type = type;
        this.price = price;
        this.priceBest = priceBest;
        this.description = description;
        this.chargetype = chargetype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCouponid() {
        return couponid;
    }

    public void setCouponid(long couponid) {
        this.couponid = couponid;
    }

    public String getTargetmobile() {
        return targetmobile;
    }

    public void setTargetmobile(String targetmobile) {
        this.targetmobile = targetmobile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getPriceBest() {
        return priceBest;
    }

    public void setPriceBest(double priceBest) {
        this.priceBest = priceBest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChargetype() {
        return chargetype;
    }

    public void setChargetype(int chargetype) {
        this.chargetype = chargetype;
    }

    @Override
    public String toString() {
        // Lists every field, including couponid and targetmobile, and quotes the string fields.
        return "PhoneRecharge{" +
                "type=" + type +
                ", couponid=" + couponid +
                ", targetmobile='" + targetmobile + '\'' +
                ", price='" + price + '\'' +
                ", priceBest=" + priceBest +
                ", description='" + description + '\'' +
                ", chargetype=" + chargetype +
                '}';
    }
}

/*
 * Holds the parameter set for starting a WeChat Pay payment, which fastjson reads and writes as
 * JSON. The payment package field is named package_ because package is a Java keyword. The
 * JSONField annotations on the field, the getter and the setter all map it to the JSON key
 * "package". toString prints every field, including sign.
 */
package com.ch.ddczj.module.purchase.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付参数
 */
public class WXPay {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    /**
     * Kept as a String rather than a number, so the value passes through exactly as received.
     */
    public String timestamp;
    /**
     * Without this mapping fastjson would use package_ as the JSON key, and the key "package"
     * would never be matched.
     */
    @JSONField(name = "package")
    public String package_;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The getter and setter carry the same mapping, so fastjson's property-based access also reads
     * and writes the key "package".
     */
    @JSONField(name = "package")
    public String getPackage_() {
        return package_;
    }

    @JSONField(name = "package")
    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "WXPay{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", package='" + package_ + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}

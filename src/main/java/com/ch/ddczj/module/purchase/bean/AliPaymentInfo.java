/*
 * Plain data holder with a payid, a payinfo string and an oid, each read and written through a
 * getter and setter; toString prints all three, with payinfo in single quotes.
 */
package com.ch.ddczj.module.purchase.bean;

import com.ch.ddczj.db.BaseBean;

public class AliPaymentInfo extends BaseBean {
    private long payid;
    /**
     * Kept as a raw string here, unlike the WXPay object that WXPaymentInfo stores.
     */
    private String payinfo;
    private long oid;

    public long getPayid() {
        return payid;
    }

    public void setPayid(long payid) {
        this.payid = payid;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    @Override
    public String toString() {
        return "AliPaymentInfo{" +
                "payid=" + payid +
                ", payinfo='" + payinfo + '\'' +
                ", oid=" + oid +
                '}';
    }
}

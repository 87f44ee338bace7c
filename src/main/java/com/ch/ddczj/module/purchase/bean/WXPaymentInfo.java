/*
 * Same shape as AliPaymentInfo, with payid, payinfo and oid behind getters and setters, except
 * that payinfo is a WXPay object; toString embeds that object's own toString, or the text null
 * when it is unset.
 */
package com.ch.ddczj.module.purchase.bean;

import com.ch.ddczj.db.BaseBean;

public class WXPaymentInfo extends BaseBean {
    private long payid;
    private WXPay payinfo;
    private long oid;

    public long getPayid() {
        return payid;
    }

    public void setPayid(long payid) {
        this.payid = payid;
    }

    public WXPay getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(WXPay payinfo) {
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
        return "WXPaymentInfo{" +
                "payid=" + payid +
                ", payinfo=" + payinfo +
                ", oid=" + oid +
                '}';
    }
}

/*
 * Collects what one purchase needs as public fields with getters and setters: product, SKU, order
 * type, quantity, price, delivery and address. Being Serializable, it can be handed between
 * screens in an Intent or Bundle. No constructor or check ties the fields together; the caller
 * fills them one by one through the setters.
 */
package com.ch.ddczj.module.home.bean;

import java.io.Serializable;

/**
 * 商品下单信息, 作为支付请求体发送
 */
public class ProductOrder implements Serializable {

    public long pid;    // 商品id
    public long skuid;
    public String sku;    // 规格
    public int type;    // 类型, 0-抢购 1-拼团 2-众筹 3-商城
    /**
     * A boxed Integer, unlike the primitives around it, so it can stay null when no choice was
     * made; the primitive fields instead read 0 or false when unset.
     */
    public Integer isearnest;    // 是否付定金, null/0/1
    /**
     * Also boxed, so null stays distinct from a price of 0.
     */
    public Double price;    // 单价
    public int num;    // 数量
    /**
     * Starts at 1 rather than 0, so an order that never calls setPer still counts one item per
     * portion.
     */
    public int per = 1;    // 每份件数
    public boolean express;    // 是否包邮
    public long addrid;    // 收货地址id
    public double postprice;    // 运费
    public int sendtype;    // 配送方式, 1-快递 2-自提 3-物流到付
    public String note;    // 备注

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getSkuid() {
        return skuid;
    }

    public void setSkuid(long skuid) {
        this.skuid = skuid;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getIsearnest() {
        return isearnest;
    }

    public void setIsearnest(Integer isearnest) {
        this.isearnest = isearnest;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public boolean isExpress() {
        return express;
    }

    public void setExpress(boolean express) {
        this.express = express;
    }

    public long getAddrid() {
        return addrid;
    }

    public void setAddrid(long addrid) {
        this.addrid = addrid;
    }

    public double getPostprice() {
        return postprice;
    }

    public void setPostprice(double postprice) {
        this.postprice = postprice;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

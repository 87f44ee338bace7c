/*
 * Serializable data holder for one purchase-list entry: a SKU id, product and name text, picture,
 * quantity, delivery type, price, a selection flag and a note, each with a plain getter and setter
 * that do no checks. PurchaseListPresenter reads skuid, num, sendtype and note from it when it
 * calls the cart APIs.
 */
package com.ch.ddczj.module.warehouse.bean;

import java.io.Serializable;

public class PurchaseBean implements Serializable {
    /**
     * Key passed to the delete and edit calls in PurchaseListPresenter.
     */
    private long skuid;

    private String proname;

    private String pic;

    private String name;

    /**
     * Sent to the server when updatePurchase is called with type 1.
     */
    private int num;

    /**
     * Sent to the server when updatePurchase is called with type 2.
     */
    private int sendtype;

    private double specialprice;

    private int per;

    private int manual;

    private int topay;

    private boolean isChoosed;

    /**
     * Sent to the server when updatePurchase is called with type 3.
     */
    private String note;

    public long getSkuid() {
        return skuid;
    }

    public void setSkuid(long skuid) {
        this.skuid = skuid;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public double getSpecialprice() {
        return specialprice;
    }

    public void setSpecialprice(double specialprice) {
        this.specialprice = specialprice;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public int getManual() {
        return manual;
    }

    public void setManual(int manual) {
        this.manual = manual;
    }

    public int getTopay() {
        return topay;
    }

    public void setTopay(int topay) {
        this.topay = topay;
    }

    /**
     * The accessors are isChoosed and setChoosed, so bean-style tools see this property as
     * choosed, not isChoosed.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}

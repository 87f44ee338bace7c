package com.ch.ddczj.module.mine.bean;

import com.ch.ddczj.module.part.bean.PartProductBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配件订单
 */
public class PlasticBean implements Serializable {

    /**
     * 订单状态文字
     */
    public static final Map<Integer, String> STATE = new HashMap<>();

    static {
        STATE.put(2, "待付款");
        STATE.put(3, "待发货");
        STATE.put(5, "待收货");
        STATE.put(6, "已完成");
        STATE.put(7, "退款中");
        STATE.put(8, "已退款");
    }

    public long oid;    // 订单id
    public int state;    // 订单状态
    public String receiver;    // 收货人
    public String receivermobile;
    public String addr;    // 收货地址
    public List<PartProductBean> detaillist;    // 订单商品
    public double price;    // 商品总价
    public double otherprice;    // 物流费
    public double totalprice;    // 订单合计
    public int sendtype;    // 配送方式
    public String expressname;    // 快递公司
    public String deliveryno;    // 快递单号
    public String note;    // 备注

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceivermobile() {
        return receivermobile;
    }

    public void setReceivermobile(String receivermobile) {
        this.receivermobile = receivermobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public List<PartProductBean> getDetaillist() {
        return detaillist;
    }

    public void setDetaillist(List<PartProductBean> detaillist) {
        this.detaillist = detaillist;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOtherprice() {
        return otherprice;
    }

    public void setOtherprice(double otherprice) {
        this.otherprice = otherprice;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getDeliveryno() {
        return deliveryno;
    }

    public void setDeliveryno(String deliveryno) {
        this.deliveryno = deliveryno;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return "PlasticBean{" +
                "oid=" + oid +
                ", state=" + state +
                ", receiver=" + receiver +
                ", receivermobile=" + receivermobile +
                ", addr=" + addr +
                ", detaillist=" + detaillist +
                ", price=" + price +
                ", otherprice=" + otherprice +
                ", totalprice=" + totalprice +
                ", sendtype=" + sendtype +
                ", expressname=" + expressname +
                ", deliveryno=" + deliveryno +
                ", note=" + note +
                '}';
    }
}

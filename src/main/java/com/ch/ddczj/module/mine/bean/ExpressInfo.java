/*
 * Carries one shipment tracking result: a result code, a status code, the carrier name, the
 * tracking number, and a list of track entries with a separate count. Each entry is an
 * ExpressInfoData.
 */
package com.ch.ddczj.module.mine.bean;

import java.util.List;

/**
 * 物流信息
 */
public class ExpressInfo {

    public int ret_code;    // 查询结果, 0-成功
    public int status;    // 物流状态
    public String expTextName;    // 快递公司
    /**
     * mailNo is a String, so the self-pickup marker is the text "-1", not a number.
     */
    public String mailNo;    // 快递单号, -1 表示用户自提
    /**
     * Nothing here derives dataSize from data or keeps the two equal. data stays null until it is
     * set.
     */
    public int dataSize;    // 物流轨迹条数
    public List<ExpressInfoData> data;    // 物流轨迹

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpTextName() {
        return expTextName;
    }

    public void setExpTextName(String expTextName) {
        this.expTextName = expTextName;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public List<ExpressInfoData> getData() {
        return data;
    }

    public void setData(List<ExpressInfoData> data) {
        this.data = data;
    }
}

/*
 * Holds one tracking step: a timestamp string in the format noted on time, and a text description
 * of that step.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 一条物流轨迹
 */
public class ExpressInfoData {

    public String time;    // yyyy-MM-dd HH:mm:ss
    public String context;    // 轨迹描述

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}

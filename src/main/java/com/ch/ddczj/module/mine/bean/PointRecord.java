/*
 * Holds one points history entry: a description, a date already formatted as text, and the signed
 * change in points.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 积分记录
 */
public class PointRecord {

    public String des;    // 描述
    public String formatdate;    // 时间
    /**
     * The sign alone gives the direction: a spend of 50 points is held as -50 and a gain of 50 as
     * 50.
     */
    public int score;    // 积分变化, 负数为支出

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getFormatdate() {
        return formatdate;
    }

    public void setFormatdate(String formatdate) {
        this.formatdate = formatdate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

/*
 * Holds one exhibition as public fields with matching getters and setters and no logic: its id,
 * title, picture, time text, address, click count, HTML body and state, plus sign-up data.
 * Implementing Serializable lets a whole instance travel as an Intent or Bundle extra. The yes/no
 * values hasticket and needticket are ints, not booleans, so they hold whatever number the data
 * carries, and nothing here checks that they stay 0 or 1.
 */
package com.ch.ddczj.module.home.bean;

import java.io.Serializable;

/**
 * 展会
 */
public class Exhibition implements Serializable {

    /**
     * Long, not int, so ids above 2147483647 still fit.
     */
    public long eid;    // 展会id
    public String title;
    public String pic;
    public String timedes;    // 时间描述
    public String address;
    /**
     * A plain counter copied from the data; nothing in this class increments it.
     */
    public int clicknum;
    public String content;    // 内容(html)
    public int state;    // 状态, 0-已结束
    public int hasticket;    // 是否已报名 0/1
    public int needticket;    // 是否需要门票 0/1
    public String name;    // 报名姓名
    public String mobile;    // 报名手机号

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTimedes() {
        return timedes;
    }

    public void setTimedes(String timedes) {
        this.timedes = timedes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHasticket() {
        return hasticket;
    }

    public void setHasticket(int hasticket) {
        this.hasticket = hasticket;
    }

    public int getNeedticket() {
        return needticket;
    }

    public void setNeedticket(int needticket) {
        this.needticket = needticket;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

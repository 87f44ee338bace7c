/*
 * Holds one county's id and name together with the ids of the province and the city it belongs to.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 区县, pid 在选择时填入
 */
public class County {

    /**
     * Stays 0, the int default, until setPid is called. An object that was never given a province
     * therefore reads as province 0.
     */
    public int pid;    // 省份id
    public int cid;    // 城市id
    public int countyid;    // 区县id
    public String county;    // 区县名称

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCountyid() {
        return countyid;
    }

    public void setCountyid(int countyid) {
        this.countyid = countyid;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}

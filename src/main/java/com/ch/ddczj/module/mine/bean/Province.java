/*
 * Holds one province as a numeric id and a name. County.pid carries this id for a county.
 */
package com.ch.ddczj.module.mine.bean;

/**
 * 省份
 */
public class Province {

    public int pid;    // 省份id
    public String province;    // 省份名称

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

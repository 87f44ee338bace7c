/*
 * Hiring post that extends Publish. On top of the inherited location, contact, pay and review
 * fields it adds the position, headcount, employer name and two free-text descriptions. It
 * inherits Serializable from Publish.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 招聘信息
 */
public class JobOffer extends Publish {

    public long jobid;
    public String jobtype;    // 职位
    /**
     * An int count that defaults to 0 when never set.
     */
    public int num;    // 招聘人数
    public String unit;    // 单位名称
    public String jobdetail;    // 职位描述
    public String unitdetail;    // 单位介绍

    public long getJobid() {
        return jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getJobdetail() {
        return jobdetail;
    }

    public void setJobdetail(String jobdetail) {
        this.jobdetail = jobdetail;
    }

    public String getUnitdetail() {
        return unitdetail;
    }

    public void setUnitdetail(String unitdetail) {
        this.unitdetail = unitdetail;
    }
}

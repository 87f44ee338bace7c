/*
 * Job-seeking post. It adds the seeker's wanted position, education, years of work, name, sex, age
 * and self-introduction to the location, contact, price and review fields inherited from Publish.
 * As a Publish subclass it is Serializable.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 求职信息
 */
public class JobHunting extends Publish {

    public long jobid;
    public String job;    // 求职岗位
    public String edu;    // 学历
    /**
     * Whole years as an int; it reads 0 when never set.
     */
    public int jobage;    // 工作年限
    /**
     * The person's own name, kept apart from the inherited contact field.
     */
    public String name;
    public String sex;
    public int age;
    public String detail;    // 个人介绍

    public long getJobid() {
        return jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public int getJobage() {
        return jobage;
    }

    public void setJobage(int jobage) {
        this.jobage = jobage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

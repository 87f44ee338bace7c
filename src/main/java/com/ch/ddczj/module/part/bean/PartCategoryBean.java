package com.ch.ddczj.module.part.bean;

/**
 * 配件分类
 */
public class PartCategoryBean {

    public long cid;    // 分类id
    public String name;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

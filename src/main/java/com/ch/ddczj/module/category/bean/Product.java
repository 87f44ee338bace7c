/*
 * Serializable data holder for one product, as a flat set of public fields with matching getters
 * and setters. Images and specification rows are held as lists. Specification is Serializable too,
 * so a whole Product, including its parameter list, can be serialized. The list getters return the
 * stored list itself, so a caller that changes the returned list changes the product.
 */
package com.ch.ddczj.module.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 产品
 */
public class Product implements Serializable {

    public long pid;    // 产品id
    public String name;
    public String brandname;    // 品牌名
    /**
     * Paths are kept in list order; the field stays null until a list is set.
     */
    public List<String> piclist;    // 图片路径
    public long uid;    // 商家用户id, 0-无
    public int clicknum;
    /**
     * Stored as markup text exactly as given, with no escaping or parsing here.
     */
    public String detail;    // 详情(html)
    /**
     * Each entry is one name/value parameter pair; with no default assigned, the list is null
     * until set.
     */
    public List<Specification> proAttrValueDtolist;    // 规格参数

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<Specification> getProAttrValueDtolist() {
        return proAttrValueDtolist;
    }

    public void setProAttrValueDtolist(List<Specification> proAttrValueDtolist) {
        this.proAttrValueDtolist = proAttrValueDtolist;
    }
}

/*
 * Plain data holder for a product category with id, name and banner image address; unlike Brand
 * and Product it is not Serializable.
 */
package com.ch.ddczj.module.category.bean;

/**
 * 产品分类, 从 assets 中的 json 解析
 */
public class Category {

    public int id;
    public String name;
    public String banner;    // 广告图地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}

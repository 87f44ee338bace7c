/*
 * Simple holder for a product category's id, name and picture; cid is a boxed Long that can be
 * null, so it needs a check before unboxing.
 */
package com.ch.ddczj.module.warehouse.bean;

/**
 * 云仓商品分类
 */
public class Category {

    public Long cid;
    public String name;
    public String pic;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

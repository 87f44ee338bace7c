/*
 * Serializable data holder for a product brand: numeric id, display name and logo path. Public
 * fields and their getters and setters share the same state, and Serializable lets the whole
 * object be written out with Java serialization.
 */
package com.ch.ddczj.module.category.bean;

import java.io.Serializable;

/**
 * 品牌
 */
public class Brand implements Serializable {

    public int brandid;
    public String brandname;
    public String logopic;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }
}

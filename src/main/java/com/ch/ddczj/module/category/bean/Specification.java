/*
 * Serializable name/value pair for one product parameter, held in Product's parameter list; both
 * parts are plain strings with getters and setters.
 */
package com.ch.ddczj.module.category.bean;

import java.io.Serializable;

/**
 * 产品规格参数
 */
public class Specification implements Serializable {

    public String attrname;    // 参数名
    public String val;    // 参数值

    public String getAttrname() {
        return attrname;
    }

    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}

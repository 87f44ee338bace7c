package com.ch.ddczj.module.part.bean;

import java.io.Serializable;

/**
 * 配件商品
 */
public class PartProductBean implements Serializable {

    public String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

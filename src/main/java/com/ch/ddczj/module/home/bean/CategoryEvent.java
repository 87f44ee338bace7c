/*
 * Carries one tab index, fixed in the constructor and read back through getIndex, with no setter.
 */
package com.ch.ddczj.module.home.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 切换到分类页的通知
 */
public class CategoryEvent extends BaseBean {
    private int index;

    public CategoryEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

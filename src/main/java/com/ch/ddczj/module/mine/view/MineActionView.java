/*
 * Callbacks reporting that a user action succeeded, or its error text.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 我的操作视图
 */
public interface MineActionView extends BaseView {
    void showError(String error);

    void showSuccess();
}

/*
 * Callbacks that report the outcome of an action on a lucky-draw entry.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 参与抽奖记录操作视图
 */
public interface UserRecordActionView extends BaseView {
    void showError(String error);

    void showToast(String text);
}

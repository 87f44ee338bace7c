/*
 * Callbacks for a profile screen to show an error or a short message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 我的信息视图
 */
public interface MineInfoView extends BaseView {
    void showError(String error);

    void showToast(String message);
}

/*
 * Callbacks that end a loading step with success or with an error message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 加载视图
 */
public interface MineLoadingView extends BaseView {
    void showError(String error);

    void showSuccess();
}

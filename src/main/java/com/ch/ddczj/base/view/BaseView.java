/*
 * Contract for views paired with BasePresenter: the view builds its own presenter and can show or
 * hide a loading indicator.
 */
package com.ch.ddczj.base.view;

import com.ch.ddczj.base.mvp.BasePresenter;

public interface BaseView<P extends BasePresenter> {
    //TODO 当Activity继承了这个接口,在Activity中创建createPresenter()方法返回一个Presenter对象
    P createPresenter();

    //显示加载对话框
    void showLoadingRes(int resId);

    void showLoadingText(String loadingText);

    void showLoadingMessage(String message, boolean cancelable);

    void hideLoading();
}

/*
 * Activity base that creates its presenter through createPresenter and attaches itself as the view
 * before BaseActivity's onCreate runs, so code reached from that onCreate can already call
 * getPresenter(). The view is detached only after the superclass onDestroy has finished.
 */
package com.ch.ddczj.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.view.BaseView;

public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    /**
     * 在super.onCreate()之前初始化presenter。
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            // A presenter that already has a view is not attached again; a null presenter skips
            // both attach and detach.
            if (presenter.view == null) {
                presenter.attachView(this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public abstract P createPresenter();
}

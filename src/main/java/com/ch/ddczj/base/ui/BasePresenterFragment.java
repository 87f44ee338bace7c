/*
 * Fragment base that creates a presenter and attaches itself as its view at the start of every
 * onCreateView, ahead of BaseFragment's one-time inflation and initViews, so both can use
 * getPresenter().
 */
package com.ch.ddczj.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.view.BaseView;

public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Each call replaces the presenter field; onDestroy detaches only the latest one, after
        // BaseFragment has unregistered from EventBus.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public abstract P createPresenter();
}

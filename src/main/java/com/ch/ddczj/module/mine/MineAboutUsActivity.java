/*
 * Shows the about-us page in a web view with an error overlay. After creation it asks
 * MineAboutUsPresenter to refresh, and the presenter answers through the MineInfoView callbacks.
 * showError receives a URL to load, and showToast receives an error text. The error view's action
 * reruns onPostCreate, giving a retry loop.
 */
package com.ch.ddczj.module.mine;

import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.mine.contract.MineAboutUsPresenter;
import com.ch.ddczj.module.mine.view.MineInfoView;
import com.ch.ddczj.utils.ToastUtil;

/**
 * Title: 关于我们
 */
public class MineAboutUsActivity extends BasePresenterActivity implements MineInfoView {
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.wb_web)
    MyWebView mWbContent;

    @Override
    public MineAboutUsPresenter createPresenter() {
        return new MineAboutUsPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_about_us);
    }

    @Override
    protected void onPostCreate() {
        ((MineAboutUsPresenter) getPresenter()).refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Receives the page URL: it hides the error overlay if shown, then loads the URL in the web
     * view.
     */
    @Override
    public void showError(String url) {
        if (mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        mWbContent.loadPage(url);
    }

    /**
     * Reports a failure three ways: an error toast, the message in the error view, and a retry
     * action that calls onPostCreate to ask the presenter again.
     */
    @Override
    public void showToast(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        mErrorView.setMessage(error);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first; only when no page is left is the
        // history cleared and the activity closed.
        if (mWbContent.canGoBack()) {
            mWbContent.goBack();
        } else {
            mWbContent.clearHistory();
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }
}

/*
 * Shows the registration agreement in a web view. After creation, onPostCreate asks the presenter
 * to load the agreement, and the result comes back through one of two callbacks. On success,
 * showToast hides the error view and loads the text into the web view. On failure, showError
 * toasts, shows the error view and wires its action to call onPostCreate again. A retry therefore
 * repeats the same load, and if it succeeds the error view is hidden again.
 */
package com.ch.ddczj.module.account;

import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.account.view.RegisterView;
import com.ch.ddczj.module.account.presenter.AgreementPresenter;
import com.ch.ddczj.utils.ToastUtil;

/**
 * @descb: 注册协议
 */
public class AgreementActivity extends BasePresenterActivity<AgreementPresenter> implements RegisterView {

    @BindView(R.id.wb_web)
    MyWebView mWbContent;

    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        setTitle(R.string.register_agreement);
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected void onPostCreate() {
        getPresenter().loadAgreement();
    }

    /**
     * The text passed here is loaded as page content, not shown as a notice. Hiding mErrorView
     * first clears any failure that showError left visible.
     */
    @Override
    public void showToast(String message) {
        if (mErrorView.getVisibility() == View.VISIBLE)
            mErrorView.setVisibility(View.GONE);

        mWbContent.loadContent(message);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        mErrorView.setMessage(message);
        // The retry action re-enters onPostCreate, so each tap issues a fresh loadAgreement
        // request.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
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

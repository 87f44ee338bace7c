/*
 * Settings screen for password, mobile number, cache size and logout, driven by
 * MineSystemSettingsPresenter. The cache size is computed when the screen opens and reported back
 * through updateRemark or updateStatus, which store it and set cacheReady. The cache row then
 * either recomputes, reports an empty cache, or asks before clearing. Password and mobile changes
 * go through VerifySmsCodeActivity, and their results either close this screen or show the new
 * number.
 */
package com.ch.ddczj.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.widget.DialogLoadingView;
import com.ch.ddczj.module.account.VerifySmsCodeActivity;
import com.ch.ddczj.module.mine.contract.MineSystemSettingsPresenter;
import com.ch.ddczj.module.mine.view.MineOrderView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.permission.PermissionRequester;

public class MineSystemSettingsActivity extends BasePresenterActivity implements MineOrderView {

    private static final int REQUEST_PASSWORD = 1;
    private static final int REQUEST_MOBILE = 2;

    /**
     * -1 means the size is unknown; tapping the cache row in that state starts a new calculation
     * instead of offering to clear.
     */
    long cacheSize = -1;

    @BindView(R.id.img_loading)
    DialogLoadingView mLoadingView;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.cb_switch)
    CheckBox mCbMessageSwitch;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    /**
     * False while a calculation runs, so taps on the cache row are ignored until a size arrives.
     */
    boolean cacheReady;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineSystemSettingsPresenter newPresenter() {
        return new MineSystemSettingsPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.settings);
        mTvMobile.setText(Constants.AppConfig.userInfo.getMobile());
        mCbMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // The spinner stays until the presenter reports a size. The activity is passed as the
        // PermissionRequester the calculation takes.
        mLoadingView.show();
        ((MineSystemSettingsPresenter) getPresenter()).calculateCacheSize((PermissionRequester) this);
    }

    @OnClick({R.id.ll_password, R.id.ll_mobile, R.id.ll_cache, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
                Bundle bundle = new Bundle();
                // Type 1 selects the password flow and type 3 the mobile flow; each uses its own
                // request code so onActivityResult can tell them apart.
                bundle.putInt("type", 1);
                ActivityNavigator.getInstance().startActivityForResult(this, VerifySmsCodeActivity.class, bundle, REQUEST_PASSWORD, true);
                break;
            case R.id.ll_mobile:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityNavigator.getInstance().startActivityForResult(this, VerifySmsCodeActivity.class, bundle, REQUEST_MOBILE, true);
                break;
            case R.id.ll_cache:
                // Taps while cacheReady is false do nothing.
                if (cacheReady) {
                    if (cacheSize == -1) {
                        // Clearing cacheReady blocks further taps until updateRemark or
                        // updateStatus arrives.
                        cacheReady = false;
                        mTvCache.setText(null);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.show();
                        ((MineSystemSettingsPresenter) getPresenter()).calculateCacheSize((PermissionRequester) this);
                    } else if (cacheSize < 104857.6F) {
                        // less than 0.1 MB counts as empty
                        ToastUtil.showToast(R.string.mine_settings_cache_empty);
                    } else {
                        // Sizes of at least 104857.6 bytes ask for confirmation first; for example
                        // 2097152 bytes (2 MB) reaches this dialog.
                        DialogUtil.showDialog(R.string.mine_settings_cache, R.string.mine_settings_cache_confirm, R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                            @Override
                            public void onConfirm(boolean ok) {
                                if (ok) {
                                    ((MineSystemSettingsPresenter) getPresenter()).clearCache(MineSystemSettingsActivity.this);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.tv_logout:
                // The presenter's logout runs only after confirmation; onLoadMoreDone closes this
                // screen when it is called.
                DialogUtil.showDialog(R.string.mine_settings_logout, R.string.mine_settings_logout_confirm, R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean ok) {
                        if (ok) {
                            ((MineSystemSettingsPresenter) getPresenter()).logout();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void hideLoading3() {

    }

    @Override
    public void updateRemark(long size, String remark) {
        // updateRemark and updateStatus do the same work: store the size, hide the spinner, show
        // the text and enable the cache row.
        cacheSize = size;
        mLoadingView.hide();
        mLoadingView.setVisibility(View.GONE);
        mTvCache.setText(remark);
        cacheReady = true;
    }

    @Override
    public void updateStatus(long size, String status) {
        cacheSize = size;
        mLoadingView.hide();
        mLoadingView.setVisibility(View.GONE);
        mTvCache.setText(status);
        cacheReady = true;
    }

    @Override
    public void onRefreshDone() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.mine_settings_cache_done);
        // After clearing, the label and the stored size are set to zero directly rather than
        // recomputed, so a later tap takes the empty-cache branch.
        mTvCache.setText("0MB");
        cacheSize = 0;
    }

    @Override
    public void showEmpty(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onLoadMoreDone() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PASSWORD:
                // Password flow: an OK result with no data closes this screen; any other result
                // keeps it open.
                if (resultCode == Activity.RESULT_OK && data == null) {
                    finish();
                }
                break;
            case REQUEST_MOBILE:
                // Mobile flow: OK with no data closes the screen, and OK with data shows the
                // "mobile" extra as the new number.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        finish();
                    } else {
                        mTvMobile.setText(data.getStringExtra("mobile"));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Hides loading and cancels the presenter's requests before the base teardown runs.
        hideLoading();
        ((MineSystemSettingsPresenter) getPresenter()).cancelRequests();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_system_settings;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showToast(String toastMsg) {

    }

}

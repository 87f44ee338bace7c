/*
 * Runs one screen for SMS verification in three flows, chosen by the "type" intent extra: changing
 * the password (1), a forgotten password (2, the default) and changing the mobile number (3). The
 * send button asks for SMS permissions, builds a countdown and has the presenter check the number.
 * The presenter answers through setButtonEnabled, which either sends the code or cancels the
 * countdown. Submitting verifies the number and the code, and showResult then opens the next
 * screen or changes the mobile number. The countdown field is shared by the text watcher, the
 * presenter callbacks and onDestroy.
 */
package com.ch.ddczj.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.listener.SimpleTextWatcher;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.account.bean.SMSEvent;
import com.ch.ddczj.module.account.util.CountDownTimer;
import com.ch.ddczj.module.account.presenter.VerifySmsPresenter;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.mine.MineSettingsPasswordActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证短信验证的Activity
 */

public class VerifySmsCodeActivity extends BasePresenterActivity<VerifySmsPresenter> implements AccountBaseView {

    /**
     * Type values also serve as request codes in showResult and onActivityResult.
     */
    private static final int TYPE_CHANGE_PASSWORD = 1;
    private static final int TYPE_FORGET_PASSWORD = 2;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    private static final int TYPE_CHANGE_MOBILE = 3;

    /**
     * Set once in initViews. The switches in setButtonEnabled and showResult branch on it.
     */
    private int verifyType;
    /**
     * Countdown for the send button. It stays null until the first permission grant, and each
     * grant replaces it with a new one.
     */
    CountDownTimer countDownHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_varify_code;
    }

    @Override
    public VerifySmsPresenter createPresenter() {
        return new VerifySmsPresenter(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returns false only when the extra is 2 or absent, because 2 is the default, so the
        // forget-password flow answers false.
        return getIntent().getIntExtra("type", TYPE_FORGET_PASSWORD) != TYPE_FORGET_PASSWORD;
    }

    @Override
    protected boolean isActivityTracked() {
        // Follows the same rule as isEventBusEnabled: every type value except 2, or a missing
        // extra, answers true.
        return getIntent().getIntExtra("type", TYPE_FORGET_PASSWORD) != TYPE_FORGET_PASSWORD;
    }

    @Override
    public void initViews() {

        // A missing extra falls to the forget-password flow. An unknown value matches no case, so
        // no title is set and no layout tweak is applied.
        verifyType = getIntent().getIntExtra("type", TYPE_FORGET_PASSWORD);
        switch (verifyType) {
            case TYPE_FORGET_PASSWORD:
                setTitle(R.string.password_forget);
                break;
            // Both change flows move submission to the title's right-hand confirm text, hide the
            // next button and its hint, and shrink both inputs to 14sp.
            case TYPE_CHANGE_MOBILE:
                setTitleWithRightText(R.string.mine_settings_mobile_title, R.string.confirm)
                        .setRightTextColor(R.color.colorPrimary);
                findViewById(R.id.tv_next_info).setVisibility(View.GONE);
                findViewById(R.id.tv_next).setVisibility(View.GONE);
                mEtMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mEtCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case TYPE_CHANGE_PASSWORD:
                setTitleWithRightText(R.string.mine_settings_password, R.string.confirm)
                        .setRightTextColor(R.color.colorPrimary);
                findViewById(R.id.tv_next_info).setVisibility(View.GONE);
                findViewById(R.id.tv_next).setVisibility(View.GONE);
                mEtMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mEtCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
        }
        // Only the change-mobile flow asks for a new number; the other flows ask for the account.
        mEtMobile.setHint(verifyType == TYPE_CHANGE_MOBILE ? R.string.mine_settings_mobile_hint : R.string
                .login_account_hint);
        mEtMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Send is enabled only for exactly 11 characters with no countdown running. For
                // example, typing the 11th digit while the button shows "42秒" leaves it disabled,
                // and onFinish decides later.
                mTvSend.setEnabled(s.length() == 11 && (countDownHelper == null || countDownHelper.isFinished()));
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                submit();
                break;
            case R.id.tv_send:
                // Sending a code needs SMS receive and read permission. A refusal opens the
                // settings dialog and sends no request.
                PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void onGranted(boolean granted) {
                        // The 60-count timer is built before the existence check, so a failed
                        // check or send can cancel it through showTitle, onSmsCodeSendFailed or
                        // setButtonEnabled.
                        countDownHelper = new CountDownTimer(new Handler(), 60) {
                            @Override
                            protected void schedule() {
                                super.schedule();
                                // Disables send as soon as the countdown is scheduled, so another
                                // tap cannot start a second request meanwhile.
                                mTvSend.setEnabled(false);
                            }

                            @Override
                            protected void onTick(int timeLeft) {
                                mTvSend.setText(String.format("%d秒", timeLeft));
                            }

                            @Override
                            protected void onFinish() {
                                mTvSend.setText(R.string.register_code_send);
                                // Re-enabled only if the field still holds 11 characters.
                                mTvSend.setEnabled(mEtMobile.getText().length() == 11);
                            }
                        };

                        // Starts the chain checkMobile, then checkUserExist, which ends in
                        // setButtonEnabled or showTitle on this screen.
                        getPresenter().checkMobileExists(mEtMobile.getText().toString());


                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_sms));
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                        DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_sms));

                    }
                }, Permission.SMS_RECEIVE, Permission.SMS_READ);
                break;
        }
    }

    @Override
    public void onRightOneClick(View v) {
        submit();
    }

    /**
     * Rejects an empty mobile or code with the matching hint as an error toast. Otherwise it hands
     * both to verifySmsCode, whose success lands in showResult.
     */
    private void submit() {
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, verifyType == TYPE_CHANGE_MOBILE ? R.string
                    .mine_settings_mobile_hint : R.string.login_account_hint);
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_code_hint);
            return;
        }

        getPresenter().verifySmsCode(mobile, code);

    }

    @Override
    public void setButtonEnabled(String mobile, boolean is) {
        // Password flows need an existing account, and the change-mobile flow needs an unused
        // number; when that fails, the countdown is cancelled and an error toast is shown instead
        // of sending. Example: change-mobile with a registered number gives is = true and stops
        // there.
        switch (verifyType) {
            case TYPE_CHANGE_PASSWORD:
            case TYPE_FORGET_PASSWORD:
                if (!is) {
                    if (countDownHelper != null)
                        countDownHelper.cancel();
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_mobile_no_exist);
                    return;
                }
                getPresenter().sendSmsCode(mobile);


                break;
            case TYPE_CHANGE_MOBILE:

                if (is) {
                    if (countDownHelper != null)
                        countDownHelper.cancel();
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_mobile_exist);
                    return;
                }
                getPresenter().sendSmsCode(mobile);
                break;

        }

    }

    @Override
    public void showTitle(String message) {
        // Called when either check in checkMobileExists fails.
        if (countDownHelper != null)
            countDownHelper.cancel();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void onSmsCodeSent() {
        // The countdown keeps running after a successful send.
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.register_code_send_success);
    }

    @Override
    public void onSmsCodeSendFailed(String message) {
        if (countDownHelper != null)
            countDownHelper.cancel();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showResult(String mobile, String code) {
        // Reached after both checks in verifySmsCode pass. Change-password opens the password
        // settings screen with request code 1, and forget-password passes the mobile to the reset
        // screen. Change-mobile asks the server to switch numbers, which ends in showWarning or
        // showTip.
        switch (verifyType) {
            case TYPE_CHANGE_PASSWORD:
                ActivityNavigator.getInstance().startActivityForResult(this,
                        MineSettingsPasswordActivity.class, null, TYPE_CHANGE_PASSWORD, true);
                break;
            case TYPE_FORGET_PASSWORD:
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                ActivityNavigator.getInstance().startActivityForResult(this,
                        ResetPasswordActivity.class, bundle, TYPE_CHANGE_MOBILE, false);
                break;
            case TYPE_CHANGE_MOBILE:
                getPresenter().changeMobile(mobile, code);
                break;
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showWarning(String mobile) {
        // Returns the new number to the caller in the "mobile" extra of this screen's own intent,
        // then closes.
        setResult(RESULT_OK, getIntent().putExtra("mobile", mobile));
        finish();
    }

    @Override
    public void showTip(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown before the base teardown runs.
        if (countDownHelper != null)
            countDownHelper.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the request code. In each branch a RESULT_OK answer closes this screen. The
        // change-password branch first passes the returned password data back, and the
        // forget-password branch first needs a mobile extra and posts a LogoutEvent.
        switch (requestCode) {
            case TYPE_CHANGE_PASSWORD:
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("password") != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case TYPE_FORGET_PASSWORD:
                if (resultCode == RESULT_OK && data != null && data.getStringExtra("mobile") != null) {
                    EventBus.getDefault().post(new LogoutEvent());
                    finish();
                }
                break;
            case TYPE_CHANGE_MOBILE:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smsEvent(SMSEvent event) {
        mEtCode.setText(event.getCode());
    }


}

/*
 * Registration screen: the user enters an 11-character mobile number, requests an SMS code, types
 * a password and accepts the agreement. submit then validates the form and passes mobile, password
 * and code to the presenter. Requesting a code first asks for SMS permissions; on grant, a
 * countdown timer is created and the presenter sends the code. The timer drives the send button's
 * text and enabled state, and an incoming SMSEvent fills the code field. On success, a
 * non-cancelable dialog offers login, posting a RegisterEvent with the saved credentials so
 * LoginActivity can fill its fields and log in.
 */
package com.ch.ddczj.module.account;

import android.app.Dialog;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.listener.SimpleTextWatcher;
import com.ch.ddczj.module.account.view.BindPhoneView;
import com.ch.ddczj.module.account.bean.RegisterEvent;
import com.ch.ddczj.module.account.bean.SMSEvent;
import com.ch.ddczj.module.account.util.CountDownTimer;
import com.ch.ddczj.module.account.presenter.RegisterPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descb: 注册
 */
public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements BindPhoneView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.tv_send)
    TextView mTvSend;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Null until the first granted permission request. The mobile watcher treats null or finished
     * as free to send; onDestroy and onSmsCodeSendFailed cancel it when present.
     */
    private CountDownTimer countDownTimer;

    /**
     * Saved by submit so onRegisterSuccess can pass them on in the RegisterEvent.
     */
    private String mobile;

    private String password;

    private Dialog successDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_register;
    }

    @Override
    public void initViews() {
        setTitle(R.string.register_account);

        mEtMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Sending is allowed only with exactly 11 characters and no countdown running. For
                // example, typing the 11th digit while a countdown runs keeps the button disabled,
                // and deleting one digit disables it.
                mTvSend.setEnabled(s.length() == 11 && (null == countDownTimer || countDownTimer.isFinished()));
            }
        });

        InputFilter[] filters = {
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI),
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_CHINESE)
        };
        mEtPassword.setFilters(filters);

        //协议内容
        SpannableString spannableString = new SpannableString(getString(R.string.register_agreement_hint));
        // Characters 8 through 14 of the hint string become a link to AgreementActivity with no
        // underline; the end index 15 is exclusive. The next span colors the same range, so both
        // ranges must change together if the text changes.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.getInstance().startActivity(RegisterActivity.this, AgreementActivity.class, null, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 8, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @OnClick({R.id.tv_register, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                submit();
                break;
            case R.id.tv_send:
                // A code is requested only after SMS receive and read permissions are granted.
                // Both denial callbacks show the same settings dialog and send nothing.
                PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
                    @Override
                    public void onGranted(boolean granted) {
                        //验证码倒计时
                        countDownTimer = new CountDownTimer(new Handler(), 60) {
                            // Disabling the button when the timer schedules blocks a second
                            // request while the countdown runs.
                            @Override
                            protected void schedule() {
                                super.schedule();
                                mTvSend.setEnabled(false);
                            }

                            @Override
                            protected void onTick(int seconds) {
                                // Shows the remaining count; for example, 42 renders as 42秒.
                                mTvSend.setText(String.format("%d秒", seconds));
                            }

                            @Override
                            protected void onFinish() {
                                mTvSend.setText(R.string.register_code_send);
                                // Re-enables sending only if the field still holds 11 characters,
                                // matching the watcher's rule.
                                mTvSend.setEnabled(mEtMobile.getText().length() == 11);
                            }
                        };
                        // The timer exists before the request is made, so onSmsCodeSendFailed can
                        // cancel it if sending fails.
                        getPresenter().sendSmsCode(mEtMobile.getText().toString());
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_sms));
                    }

                    @Override
                    public void onDenied(List<String> neverAskPermissions, List<String> deniedPermissions) {
                        DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_sms));
                    }
                }, Permission.SMS_RECEIVE, Permission.SMS_READ);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The order is:
     * mobile filled, code filled, password filled, password length 6 to 16 inclusive, agreement
     * checked. For example, a 5-character password fails, 6 and 16 characters pass, and 17 fails.
     */
    private void submit() {
        mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.login_account_hint);
            return;
        }

        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_code_hint);
            return;
        }

        password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_hint);
            return;
        }

        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_error);
            return;
        }

        if (!mCbAgreement.isChecked()) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_agreement_error);
            return;
        }

        getPresenter().register(mobile, password, code);
    }

    /**
     * The BindPhoneView callbacks from here through showWarning have empty bodies, so calls to
     * them leave this screen unchanged.
     */
    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void setButtonEnabled(String text, boolean enable) {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showResult(String title, String content) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.register_code_send_success);
    }

    @Override
    public void onSmsCodeSendFailed(String message) {
        // Stops the countdown started on permission grant; the timer is null if permission was
        // never granted.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void onRegisterSuccess() {
        // Back presses and outside taps cannot dismiss the dialog, so its login button is the only
        // way out.
        successDialog = DialogUtil.showCustomDialog(this, R.layout.dialog_register_success, R.style.Popup_Dialog);
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity's onRegisterEvent receives these credentials and logs in with
                // them, while this screen finishes.
                EventBus.getDefault().post(new RegisterEvent(mobile, password));
                successDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smsEvent(SMSEvent event) {
        mEtCode.setText(event.getCode());
    }

    /**
     * Returns true, unlike AgreementActivity and ResetPasswordActivity, because this screen
     * subscribes to SMSEvent.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no pending tick or finish callback writes to
        // mTvSend after the screen is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Final step of password recovery: it takes the mobile number from the launching intent and
 * validates a new password and its confirmation. It then asks the presenter to reset the password
 * for that number. showSuccess reports success, sets RESULT_OK and closes, so a caller that
 * started it for result can continue. Errors reach the user through showToast.
 */
package com.ch.ddczj.module.account;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.account.view.SmsCodeView;
import com.ch.ddczj.module.account.presenter.ResetPasswordPresenter;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

/**
 * @descb: 重置密码
 */
public class ResetPasswordActivity extends BasePresenterActivity<ResetPasswordPresenter> implements SmsCodeView {

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    /**
     * Read from the mobile intent extra in initViews and passed unchanged to resetPassword; it is
     * null if the launcher did not supply it.
     */
    String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_reset_password;
    }

    @Override
    public void initViews() {
        mobile = getIntent().getStringExtra("mobile");

        setTitle(R.string.password_forget);

        InputFilter[] filters = {
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI),
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_CHINESE)
        };
        mEtPassword.setFilters(filters);
        // Both fields share one filter array, so they reject the same input.
        mEtPasswordConfirm.setFilters(filters);
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks stop at the first failure: password filled, length 6 to 16 inclusive, confirmation
     * filled, confirmation equal. Only the first field is length-checked; the equality check
     * covers the second. For example, abcdef with confirmation abcdeg passes the length check but
     * fails on equality.
     */
    private void submit() {
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_hint);
            return;
        }

        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_error);
            return;
        }

        String confirmPassword = mEtPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_confirm_hint);
            return;
        }

        if (!confirmPassword.equals(password)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_confirm_error);
            return;
        }

        getPresenter().resetPassword(mobile, password);
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.mine_settings_password_success);
        // RESULT_OK is set before finish, so a caller using startActivityForResult sees the reset
        // as successful.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}

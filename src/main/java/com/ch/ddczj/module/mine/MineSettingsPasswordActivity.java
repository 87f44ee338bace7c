/*
 * Lets the user change the password. All three input fields get the same input filters. The title
 * bar's right action validates the fields in a fixed order and, only when every check passes,
 * hands the old and new password to the presenter's showDialog. The presenter answers through the
 * MineLoadingView callbacks: showSuccess returns RESULT_OK to the caller and closes the screen,
 * and showError shows the message and leaves the screen open.
 */
package com.ch.ddczj.module.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.contract.MineSettingsPasswordPresenter;
import com.ch.ddczj.module.mine.view.MineLoadingView;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

/**
 * Password change screen. The title bar's right action submits, and the presenter reports success
 * through showSuccess and failure through showError.
 */
public class MineSettingsPasswordActivity extends BasePresenterActivity<MineSettingsPasswordPresenter> implements MineLoadingView {
    @BindView(R.id.et_password_old)
    EditText mEtPasswordOld;
    @BindView(R.id.et_password_new)
    EditText mEtPasswordNew;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_settings_password, R.string.confirm);
        // One filter array is shared by all three fields. It applies UserInputUtil's NO_EMOJI and
        // NO_CHINESE filters, so every field is restricted the same way.
        InputFilter[] inputFilters = new InputFilter[]{
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI),
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_CHINESE)};
        mEtPasswordOld.setFilters(inputFilters);
        mEtPasswordNew.setFilters(inputFilters);
        mEtPasswordConfirm.setFilters(inputFilters);
    }

    @Override
    public MineSettingsPasswordPresenter createPresenter() {
        return new MineSettingsPasswordPresenter();
    }

    /**
     * The checks run in this order and stop at the first failure with one error toast: old empty,
     * new empty, new length, confirm empty, confirm mismatch.
     */
    @Override
    public void onRightOneClick(View view) {
        String oldPassword = mEtPasswordOld.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_old_hint);
            return;
        }
        String newPassword = mEtPasswordNew.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_new_hint);
            return;
        }
        // The accepted length is 6 to 16 inclusive: "abc123" (6) passes, while "abc12" (5) or a
        // 17-character entry is rejected. The confirm field has not been read yet, so a short new
        // password reports the length error even when confirm is blank.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_error);
            return;
        }
        String confirmPassword = mEtPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_confirm_hint);
            return;
        }
        // This is an exact, case-sensitive comparison, so "Abc123" and "abc123" count as a
        // mismatch.
        if (!confirmPassword.equals(newPassword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_settings_password_confirm_error);
            return;
        }
        ((MineSettingsPasswordPresenter) getPresenter()).showDialog(oldPassword, newPassword);
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.mine_settings_password_success);
        // The caller receives RESULT_OK together with this activity's own starting intent, which
        // now has a "password" extra added.
        setResult(RESULT_OK, getIntent().putExtra("password", "password"));
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        // The presenter's message is shown as given, and the fields keep their contents so the
        // user can correct them and submit again.
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_system_settings_password;
    }
}

/*
 * Login screen: it checks that both fields are filled, hands mobile and password to the presenter,
 * and reacts to onLoginSuccess. Links open password recovery (VerifySmsCodeActivity) or
 * registration. A pending navigation may be parked in Constants.Routes as an intent plus a
 * reference to the activity that wanted it. On success that navigation is replayed; when none is
 * parked, LoginEvent(true) is broadcast instead. Pressing back discards it and broadcasts
 * LoginEvent(false), and a RegisterEvent fills both fields and logs in automatically.
 */
package com.ch.ddczj.module.account;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.account.view.ForgetPasswordView;
import com.ch.ddczj.module.account.bean.LoginEvent;
import com.ch.ddczj.module.account.bean.RegisterEvent;
import com.ch.ddczj.module.account.presenter.LoginPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements ForgetPasswordView {

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @Override
    protected boolean shouldElevateTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initViews() {
        findViewById(R.id.v_border_line).setVisibility(View.GONE);

        // The password field rejects input matched by the NO_EMOJI and NO_CHINESE filters; the
        // mobile field has no filter.
        mEtPassword.setFilters(new InputFilter[]{
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI),
                new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_CHINESE)
        });
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @OnClick({R.id.tv_forget, R.id.tv_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                ActivityNavigator.getInstance().startActivity(this, VerifySmsCodeActivity.class, null, false);
                break;
            case R.id.tv_register:
                ActivityNavigator.getInstance().startActivity(this, RegisterActivity.class, null, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clearing the parked intent means a later successful login will not open this abandoned
        // destination.
        if (null != Constants.Routes.routeIntent) {
            Constants.Routes.routeIntent = null;
        }

        EventBus.getDefault().post(new LoginEvent(false));
    }

    @Override
    public void onLoginSuccess() {
        // This screen finishes first, and any follow-up navigation is started from the stored
        // activity rather than from this one.
        finish();

        // Only one outcome happens. Listeners get LoginEvent(true) only when no route intent or
        // activity reference is parked; otherwise the parked route is opened instead.
        if (null == Constants.Routes.routeIntent || null == Constants.Routes.contextRef) {
            EventBus.getDefault().post(new LoginEvent(true));
        } else {
            Activity tmp = (Activity) Constants.Routes.contextRef.get();
            // The stored activity may have been collected, finished or destroyed in the meantime.
            // In that case the route is dropped without starting anything, but it is still cleared
            // below.
            if (null != tmp && !tmp.isDestroyed() && !tmp.isFinishing()) {
                // A missing requestCode extra reads as -1 and means a plain start. For example,
                // requestCode 3 starts for result, so the stored activity later gets
                // onActivityResult with code 3.
                int requestCode = Constants.Routes.routeIntent.getIntExtra("requestCode", - 1);
                if (- 1 != requestCode) {
                    tmp.startActivityForResult(Constants.Routes.routeIntent, requestCode);
                } else {
                    tmp.startActivity(Constants.Routes.routeIntent);
                }
            }

            Constants.Routes.routeIntent = null;
            Constants.Routes.contextRef = null;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    private void login() {
        String mobile = mEtMobile.getText().toString();
        String password = mEtPassword.getText().toString();

        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.login_failed);
        } else {
            getPresenter().login(mobile, password);
        }
    }

    /**
     * Runs on the main thread, so writing to the EditTexts is allowed. The filled values still go
     * through the empty check in login().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        mEtMobile.setText(event.getAccount());
        mEtPassword.setText(event.getPassword());
        login();
    }
}

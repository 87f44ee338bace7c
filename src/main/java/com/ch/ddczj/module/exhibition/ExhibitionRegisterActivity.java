/*
 * Screen that finishes a ticket booking for a phone number shown read-only. The user requests an
 * SMS code and enters the code, a password and a name. The activity then chains presenter calls
 * through its view callbacks: register leads to onRegisterSuccess, which logs in; onLoginSuccess
 * loads the ticket; showTicket books one if none exists, otherwise it shows the existing one.
 * showBookedTicket opens a web page and posts an ExhibitionTicketEvent, and the activity's own
 * subscriber method finishes it on that event. A countdown disables the send button for 60 seconds
 * and is cancelled when sending fails and on destroy.
 */
package com.ch.ddczj.module.exhibition;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.account.util.CountDownTimer;
import com.ch.ddczj.module.account.view.BindPhoneView;
import com.ch.ddczj.module.account.view.ForgetPasswordView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicketEvent;
import com.ch.ddczj.module.exhibition.presenter.ExhibitionPresenter;
import com.ch.ddczj.module.exhibition.view.ExhibitionView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Register step of ticket booking, opened by the phone step for a number that is not registered
 * yet: verify code, password and name; register, log in, then book the ticket.
 */
public class ExhibitionRegisterActivity extends BasePresenterActivity
        implements ForgetPasswordView, BindPhoneView, ExhibitionView {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_name)
    EditText mEtName;

    /**
     * Replaced with a new timer on each send tap and null before the first tap;
     * onSmsCodeSendFailed and onDestroy cancel whichever timer is current.
     */
    CountDownTimer countDownTimer;

    @Override
    public BasePresenter createPresenter() {
        // Every presenter call below casts getPresenter() to ExhibitionPresenter, so this must
        // stay that type or those casts fail at runtime.
        return new ExhibitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_register;
    }

    @Override
    public void initViews() {
        setTitleText("报名领取");
        // The number comes from the launching intent's phone extra, and each request below reads
        // it back from this view rather than from the intent.
        mTvPhone.setText(getIntent().getStringExtra("phone"));
    }

    @OnClick({R.id.tv_send, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Counts down from 60 on a Handler created on the UI thread, where onClick runs.
                // The overrides disable the send button when scheduled, show the seconds left, and
                // restore the label and enabled state at the end.
                countDownTimer = new CountDownTimer(new Handler(), 60) {
                    @Override
                    protected void schedule() {
                        super.schedule();
                        // Disabling the button while the countdown runs blocks repeat taps that
                        // would request more codes.
                        mTvSend.setEnabled(false);
                    }

                    @Override
                    protected void onTick(int seconds) {
                        // For example, 45 remaining seconds shows as 45秒.
                        mTvSend.setText(String.format("%d秒", seconds));
                    }

                    @Override
                    protected void onFinish() {
                        mTvSend.setText(R.string.register_code_send);
                        mTvSend.setEnabled(true);
                    }
                };
                ((ExhibitionPresenter) getPresenter()).sendVerifyCode(mTvPhone.getText().toString());
                break;
            case R.id.tv_get:
                // Checks run in the order code, password length, name; the first failure shows an
                // error toast and returns without calling the presenter.
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_code_hint);
                    return;
                }
                String password = mEtPassword.getText().toString().trim();
                // The trimmed length must be 6 to 16 inclusive: 5 or 17 characters are rejected,
                // while 6 and 16 pass.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.register_password_error);
                    return;
                }
                // The name is only checked for emptiness here; showTicket reads and trims it again
                // when booking.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "请输入您的姓名");
                    return;
                }
                ((ExhibitionPresenter) getPresenter()).register(mTvPhone.getText().toString(), password, code);
                break;
        }
    }

    /**
     * Registered: log in with the same number and password.
     */
    @Override
    public void onRegisterSuccess() {
        ((ExhibitionPresenter) getPresenter()).login(mTvPhone.getText().toString(), mEtPassword.getText().toString().trim());
    }

    /**
     * Logged in: look the ticket up, and book one when there is none.
     */
    @Override
    public void onLoginSuccess() {
        ((ExhibitionPresenter) getPresenter()).loadTicket(null);
    }

    /**
     * A null ticket means this number has none yet, so one is booked under the trimmed name with
     * the other two arguments null. An existing ticket goes straight to the success page, so a
     * second one is not booked.
     */
    @Override
    public void showTicket(ExhibitionTicket ticket) {
        if (ticket == null) {
            ((ExhibitionPresenter) getPresenter()).bookTicket(mEtName.getText().toString().trim(), null, null);
        } else {
            showBookedTicket(ticket);
        }
    }

    /**
     * Builds the arguments for WebActivity, with the ticket's mobile and used values written into
     * the page address, then posts ExhibitionTicketEvent, which reaches this activity's own
     * subscriber and finishes it.
     */
    @Override
    public void showBookedTicket(ExhibitionTicket ticket) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "领取成功");
        bundle.putString("type", "url");
        bundle.putBoolean("share", true);
        bundle.putString("shareUrl", "https://www.app.example/weixin/share/ticket/2019tianjin/tickettianjin.html");
        // %1$s takes the mobile string and %2$d takes the int used flag, so a ticket with used 0
        // ends its query with get=0.
        bundle.putString("data", String.format("https://www.app.example/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d",
                ticket.getMobile(), ticket.getUsed()));
        ActivityNavigator.getInstance().startActivity(this, WebActivity.class, bundle, true);
        // Posted after startActivity, so the web page has already been requested when subscribers,
        // this activity included, react and finish.
        EventBus.getDefault().post(new ExhibitionTicketEvent());
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.register_code_send_success);
    }

    /**
     * Cancels the current countdown; the null check covers a failure reported before any send tap
     * has created one.
     */
    @Override
    public void onSmsCodeSendFailed(String message) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * showError, showToast, showLoadError and showBookError all show their message as an error
     * toast, including the general-purpose showToast.
     */
    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showLoadError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showBookError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * These callbacks from the implemented view interfaces have empty bodies, so any output sent
     * to them on this screen is dropped.
     */
    @Override
    public void setButtonEnabled(String text, boolean enabled) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showResult(String title, String message) {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showTitle(String message) {

    }

    /**
     * Runs on the main thread, so finish is called on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExhibitionTicketEvent(ExhibitionTicketEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no later tick or finish updates mTvSend once the
        // screen is being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

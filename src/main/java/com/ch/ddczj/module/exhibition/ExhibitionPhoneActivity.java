/*
 * First step of the ticket flow: takes a phone number and asks ExhibitionPresenter to check it
 * with bindPhone. The answer arrives in setButtonEnabled. A recognised number leads to loadTicket,
 * and showTicket then opens ExhibitionLoginActivity with the phone and whether a ticket exists.
 * Any other number goes straight to ExhibitionRegisterActivity. The screen finishes when an
 * ExhibitionTicketEvent is posted after a booking.
 */
package com.ch.ddczj.module.exhibition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.exhibition.presenter.ExhibitionPresenter;
import com.ch.ddczj.module.exhibition.view.ExhibitionView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicketEvent;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitionPhoneActivity extends BasePresenterActivity implements AccountBaseView,ExhibitionView  {

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    public ExhibitionPresenter newPresenter() {
        return new ExhibitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_phone;
    }

    @Override
    public void initViews() {

        setTitleText("报名领取");

        // Returning false hides the keyboard but lets the touch carry on to the child views.
        findViewById(R.id.ll_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInputUtil.hideKeyboard(ExhibitionPhoneActivity.this);
                return false;
            }
        });
    }


    /**
     * An empty or whitespace-only number is rejected with an error toast before any presenter
     * call.
     */
    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String phone = mEtPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showToast(ToastUtil.Result.ERROR,"请输入您的手机号码");
                    return;
                }
                ((ExhibitionPresenter) getPresenter()).bindPhone(phone);
                break;
        }
    }

    /**
     * Reached as the bindPhone result: isPhone true fetches the ticket for this number, and false
     * moves on to registration carrying the phone.
     */
    @Override
    public void setButtonEnabled(String phone, boolean isPhone) {

        if(isPhone) {
            ((ExhibitionPresenter) getPresenter()).loadTicket(phone);
        }else {
            Bundle extras = new Bundle();
            extras.putString("phone", phone);
            ActivityNavigator.getInstance().startActivity(this, ExhibitionRegisterActivity.class, extras, false);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSmsCodeSendFailed(String msg) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoadError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);
    }

    @Override
    public void showResult(String phone, String sign) {

    }

    @Override
    public void showTitle(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);
    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * The phone is read again from the field, and hasTicket is true only when a ticket object came
     * back; null means none.
     */
    @Override
    public void showTicket(ExhibitionTicket ticket) {
        Bundle extras = new Bundle();
        extras.putString("phone",mEtPhone.getText().toString().trim());
        extras.putBoolean("hasTicket",ticket == null ? false : true);
        ActivityNavigator.getInstance().startActivity(this, ExhibitionLoginActivity.class, extras, false);
    }

    @Override
    public void showBookedTicket(ExhibitionTicket ticket) {

    }

    @Override
    public void showBookError(String msg) {

    }

    /**
     * Finishes on the main thread once a booking elsewhere posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExhibitionTicketEvent(ExhibitionTicketEvent event) {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onSmsCodeSent() {

    }
}

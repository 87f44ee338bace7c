/*
 * Loads paged driver and company lists for the transport activity and forwards contact requests to
 * a PhoneCallPresenter created on first use. Both loads ask for 16 records, show the waiting
 * dialog only for page 1, and hide it in both callbacks before reporting.
 */
package com.ch.ddczj.module.community.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.MessageCallback;
import com.ch.ddczj.module.common.presenter.PhoneCallPresenter;
import com.ch.ddczj.module.community.TransportInformationActivity;
import com.ch.ddczj.module.community.bean.Company;
import com.ch.ddczj.module.community.bean.Driver;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 显示运输信息的调度器
 *
 */

public class TransportInformationPresenter extends BasePresenter<TransportInformationActivity>
        implements MessageCallback, TransportCallback {

    /**
     * Null until showMessage first runs; until then detachView skips it.
     */
    private PhoneCallPresenter lifecycle;

    /**
     * Drivers go to showOrganizations; a failure goes to showFailure with the page number and
     * message.
     */
    @Override
    public void loadDrivers(int cityId, final int pageNum) {
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getDriverList(cityId, pageNum, 16), new BaseSubscriber<BasePagerData<Driver>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<Driver> data, int code) {
                view.hideLoading();
                view.showOrganizations(data);
            }

        });
    }

    /**
     * Companies use different view methods from drivers: the page goes to showPublishes, and a
     * failure goes to showError, which receives the page number and message.
     */
    @Override
    public void loadCompanies(int cityId, final int pageNum) {
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getCompanyList(cityId, pageNum, 16), new BaseSubscriber<BasePagerData<Company>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<Company> data, int code) {
                view.hideLoading();
                view.showPublishes(data);
            }
        });
    }


    /**
     * One phone helper is reused for every call, and the activity and phone are passed through
     * unchanged.
     */
    @Override
    public void showMessage(@NonNull Activity activity, @NonNull String phone) {
        if (lifecycle == null) lifecycle = new PhoneCallPresenter();
        lifecycle.showMessage(activity, phone);
    }

    /**
     * Detaches the phone helper if one was created, then this presenter.
     */
    @Override
    public void detachView() {
        if (lifecycle != null) lifecycle.detachView();
        super.detachView();
    }

}

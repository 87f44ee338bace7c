/*
 * Loads paged distributor lists for the distributors activity and forwards contact requests to a
 * PhoneCallPresenter created on first use. Page 1 shows a waiting dialog, each request asks for 16
 * records, and both callbacks hide the dialog before reporting. detachView releases the phone
 * helper only if one was created.
 */
package com.ch.ddczj.module.community.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.MessageCallback;
import com.ch.ddczj.module.common.presenter.PhoneCallPresenter;
import com.ch.ddczj.module.community.DistributorsActivity;
import com.ch.ddczj.module.community.bean.Distributor;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 经销商界面的调度器
 *
 */

public class DistributorsPresenter extends BasePresenter<DistributorsActivity>
        implements MessageCallback, DistributorsCallback {

    /**
     * Null until the first showMessage call; detachView checks for that.
     */
    private PhoneCallPresenter lifecycle;

    /**
     * Results go to the activity's showOrganizations; a failure reports the page number with the
     * message.
     */
    @Override
    public void loadDistributors(final int cityId, final int pageNum) {
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getDistributorList(cityId, pageNum, 16), new BaseSubscriber<BasePagerData<Distributor>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<Distributor> data, int code) {
                view.hideLoading();
                view.showOrganizations(data);
            }
        });
    }

    @Override
    public void showMessage(@NonNull Activity activity, @NonNull String phone) {
        if (lifecycle == null) lifecycle = new PhoneCallPresenter();
        lifecycle.showMessage(activity, phone);
    }

    @Override
    public void detachView() {
        if (lifecycle != null) lifecycle.detachView();
        super.detachView();
    }
}

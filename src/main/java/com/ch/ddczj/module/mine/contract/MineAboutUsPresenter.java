/*
 * Fetches the about-page text from the API on refresh and shows a waiting indicator while the
 * request runs. Both outcomes hide the indicator first. On success the returned content goes to
 * the view's showError. On failure the message is shown as a toast.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineAboutUsActivity;

public class MineAboutUsPresenter extends BasePresenter<MineAboutUsActivity> implements Refreshable {
    @Override
    public void refresh() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getAboutInfo(), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String content, int object) {
                view.hideLoading();
                view.showError(content);
            }

            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}

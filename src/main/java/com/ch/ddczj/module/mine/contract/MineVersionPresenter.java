/*
 * When load is invoked, calls the sign-in API for a MineStatusView and shows a waiting indicator
 * that both outcomes hide. Success calls showSuccess, and failure shows the server message as a
 * toast. MineUserInfoPresenter creates it and drives its load and detach.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.view.MineStatusView;

public class MineVersionPresenter extends BasePresenter<MineStatusView> implements LoadablePresenter {
    public MineVersionPresenter(MineStatusView view) {
        super(view);
    }

    @Override
    public void load() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().signIn(), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int object) {
                view.hideLoading();
                view.showSuccess();
            }

            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}

/*
 * Fetches the prize list for one rush-buying activity, identified by aid, and shows it or the
 * error in the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.bean.RushBuyingPrize;
import com.ch.ddczj.module.mine.view.RushBuyingPrizeView;

import java.util.List;

public class RushBuyingPrizePresenter extends BasePresenter<RushBuyingPrizeView> {
    /**
     * aid goes to getRushBuyingPrizes unchanged. A loading indicator covers the request and is
     * hidden before the list or the message is passed on.
     */
    public void loadPrizes(long aid) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getRushBuyingPrizes(aid), new BaseSubscriber<List<RushBuyingPrize>>() {
            @Override
            public void onSuccess(List<RushBuyingPrize> data, int code) {
                view.hideLoading();
                view.showRushBuyingPrizes(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}

/*
 * Loads one page of exhibition tickets for a tab index, 16 per page, and hands either the page or
 * the error back to MineTicketsActivity, keyed by that index.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.mine.MineTicketsActivity;
import com.ch.ddczj.network.response.BasePagerData;

public class MineTicketsPresenter extends BasePresenter<MineTicketsActivity> implements TicketsView {
    @Override
    public void loadTickets(final int index, final int page) {
        // Only page 1 shows the waiting indicator; later pages load without it.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getMyExhibitionTickets(index, page, 16), new BaseSubscriber<BasePagerData<Exhibition>>() {
            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                // The error carries the page number as well as the tab index.
                view.showExhibitionError(index, page, msg);
            }

            @Override
            public void onSuccess(BasePagerData<Exhibition> data, int object) {
                view.hideLoading();
                view.showExhibitions(index, data);
            }
        });
    }
}

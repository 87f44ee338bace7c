/*
 * Requests one page of exhibitions, sixteen per page. It passes the paged result, or the failing
 * page number with its message, to the exhibition list screen.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.ExhibitionListActivity;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.network.response.BasePagerData;

public class ExhibitionListPresenter extends BasePresenter<ExhibitionListActivity> implements ExhibitionListContract {

    @Override
    public void loadExhibitionList(final int page) {
        // Unlike the activity list presenters, this shows the waiting dialog for every page, not
        // just page 1.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getExhibitionList(page, 16), new BaseSubscriber<BasePagerData<Exhibition>>() {
            @Override
            public void onSuccess(BasePagerData<Exhibition> data, int code) {
                view.hideLoading();
                ((ExhibitionListActivity)view).showExhibitions(data);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showExhibitionsError(page, errMsg);
            }
        });
    }
}

/*
 * Presenter for the user's own posts, bound to MinePublishListActivity. Each method sends one
 * request through getApi() and reports back to the activity by list position. Job offers go to
 * position 0, job hunting to 1, and supply-and-demand to range + 1. A deletion reports back with
 * the item's position. A waiting indicator is shown for a first page and for a deletion, and every
 * response, success or failure, hides it before calling the view.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.mine.MinePublishListActivity;
import com.ch.ddczj.module.mine.contract.PublishListView;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 我的发布列表视图P
 */
public class MinePublishListPresenter extends BasePresenter<MinePublishListActivity> implements PublishListView {

    //查询我的发布-岗位
    @Override
    public void showPage(int page) {
        // Only page 1 shows the waiting dialog; later pages load without it, though hideLoading is
        // still called when they return.
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // Fetches job offers with a fixed first argument of 1 and a page size of 16; results go to
        // list position 0.
        subscribe(getApi().getJobOfferList(1, page,
                16), new BaseSubscriber<BasePagerData<JobOffer>>() {

            @Override
            public void onSuccess(BasePagerData<JobOffer> pagerData, int what) {
                view.hideLoading();
                view.showPublishPage(0, pagerData);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                // Passes the page that failed, so the list can handle the error for that page.
                view.showPublishError(0, page, error);
            }

        });
    }

    //查询我的求职
    @Override
    public void removePublish(int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // Same request shape as the job offer query but for job hunting; results and errors go to
        // list position 1.
        subscribe(getApi().getJobHuntingList(1, page,
                16), new BaseSubscriber<BasePagerData<JobHunting>>() {

            @Override
            public void onSuccess(BasePagerData<JobHunting> pagerData, int what) {
                view.hideLoading();
                view.showPublishPage(1, pagerData);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showPublishError(1, page, error);
            }

        });
    }

    @Override
    public void showRange(int range, int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // range is sent to the query and shifted by one for the view, so range 1 reports to
        // position 2.
        subscribe(getApi().getSupplyDemandList(1, range,
                page, 16),
                new BaseSubscriber<BasePagerData<SupplyAndDemand>>() {

                    @Override
                    public void onSuccess(BasePagerData<SupplyAndDemand> pagerData, int what) {
                        view.hideLoading();
                        view.showPublishPage(range + 1, pagerData);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        view.hideLoading();
                        view.showPublishError(range + 1, page, error);
                    }

                });
    }

    @Override
    public void showPublish(int position, Publish publish, long publishId, int status) {
        // Shown on every call, since a deletion is a single action rather than a paged load.
        view.showLoadingRes(R.string.waiting);
        // Deletes by post id and status; on success the activity gets the position and post back,
        // and on failure the same with the error text.
        subscribe(getApi().deleteMyPublish(publishId, status), new BaseSubscriber<String>() {

            @Override
            public void onSuccess(String message, int what) {
                view.hideLoading();
                view.showPublish(position, publish);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showPublishWithMessage(position, publish, error);
            }

        });
    }

}

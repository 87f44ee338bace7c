/*
 * Loads one news item's detail by id behind a waiting dialog. It then hides the dialog and passes
 * either the news item or the error message to the detail screen.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.NewsDetailsActivity;
import com.ch.ddczj.module.home.bean.News;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsActivity> implements NewsDetailsContract  {


    @Override
    public void loadNewsDetails(long id) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getNewsDetail(id), new BaseSubscriber<News>() {
            @Override
            public void onSuccess(News item, int code) {
                // hideLoading runs first on both paths, so the dialog is gone before the content
                // or the error appears.
                view.hideLoading();
                view.showNewsDetail(item);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showNewsError(errMsg);
            }
        });
    }
}

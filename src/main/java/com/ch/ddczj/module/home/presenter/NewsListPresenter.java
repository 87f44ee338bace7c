/*
 * Loads one page of sixteen news items for any NewsListView and returns the page, or the failing
 * page number with its message. Its constructor takes the view, which lets HomePresenter build it
 * around the home fragment.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.module.home.view.NewsListView;
import com.ch.ddczj.network.response.BasePagerData;

public class NewsListPresenter extends BasePresenter<NewsListView> implements NewsListContract {


    /**
     * Lets a caller supply the view directly, as HomePresenter does with its fragment.
     */
    public NewsListPresenter(NewsListView v){
        super(v);
    }



    @Override
    public void loadNewsList(final int page) {
        // Only page 1 shows the waiting dialog; hideLoading still runs for every page.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getNewsList(page, 16), new BaseSubscriber<BasePagerData<News>>() {
            @Override
            public void onSuccess(BasePagerData<News> data, int code) {
                view.hideLoading();
                ((NewsListView)view).showNewsList(data);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showNewsListError(page, errMsg);
            }

        });
    }
}

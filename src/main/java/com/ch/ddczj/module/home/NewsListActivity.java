/*
 * Paged news list. The first load and pull-to-refresh both request page 1, and load-more requests
 * the next page only when the adapter reports one. showNewsList replaces the rows on page 1,
 * appends them on later pages, and shows a no-more footer on the last page. Tapping an item opens
 * NewsDetailsH5Activity with the page URL and the News object, so that screen can share it.
 */
package com.ch.ddczj.module.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.home.adapter.NewsCardAdapter;
import com.ch.ddczj.module.home.presenter.NewsListPresenter;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.module.home.view.NewsListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 新闻列表
 */

public class NewsListActivity extends BasePresenterActivity implements NewsListView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvNews;

    /**
     * Keeps the page number and page total from the last response, which load-more reads.
     */
    NewsCardAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createNewsListPresenter();
    }

    public NewsListPresenter createNewsListPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    public void initViews() {
        setTitle(R.string.home_news);
        mXrvNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvNews.setEmptyView(new EmptyView(this, R.string.home_news_empty, R.mipmap.ic_mine_info_address_empty));
        // The list starts empty and is filled only through showNewsList.
        mXrvNews.setAdapter(adapter = new NewsCardAdapter(R.layout.adapter_home_news_list_item, new ArrayList<News>(), this, new BaseRecycleAdapter.OnItemClickListener<News>() {
            @Override
            public void onItemClick(News data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "新闻");
                bundle.putString("type", "url");
                // The page URL carries the news id; the News itself is also passed under "news"
                // for NewsDetailsH5Activity to read when sharing.
                bundle.putString("data", "https://www.shop.example/weixin/app/home/news/news.html?newsid=" + data.getNewsid());
                bundle.putBoolean("share", true);
                bundle.putSerializable("news", data);
                ActivityNavigator.getInstance().startActivity(NewsListActivity.this, NewsDetailsH5Activity.class, bundle, false);
            }
        }));
        mXrvNews.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // hasNextPage depends on the page info saved by the last showNewsList call.
                if (adapter.hasNextPage()) {
                    ((NewsListPresenter) getPresenter()).loadNewsList(adapter.getPageNo() + 1);
                }
            }
        });
    }


    @Override
    protected void onPostCreate() {
        ((NewsListPresenter) getPresenter()).loadNewsList(1);
    }

    @Override
    public void showNewsList(BasePagerData<News> data) {
        // Page info is recorded before the rows change, so hasNextPage matches this response.
        adapter.setPageInfo(data.getPageno(), data.getPagetotal());
        // Page 1 covers both the first load and a refresh, so the old rows are cleared and not
        // duplicated.
        if (data.getPageno() == 1) {
            adapter.setData(null);
        }
        // New rows go after the existing ones; with 10 rows shown, page 2 is inserted starting at
        // position 10.
        adapter.addData(adapter.getDataSize(), data.getList());
        // For example, page 2 of 3 only stops the spinner, while page 3 of 3 also shows the
        // no-more footer.
        if (data.getPageno() < data.getPagetotal()) {
            mXrvNews.stopLoading();
        } else {
            mXrvNews.stopLoading();
            mXrvNews.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showNewsListError(int code, String msg) {
        // Stops the indicator and leaves the rows already shown in place.
        mXrvNews.stopLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }


}

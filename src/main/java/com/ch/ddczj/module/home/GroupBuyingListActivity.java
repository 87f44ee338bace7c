/*
 * Shows group-buying products in a paged list that reloads from page 1 on refresh and appends
 * later pages as the user scrolls. The presenter answers with a page of products through
 * showActivityProducts or with a failure through showActivityProductsError. The adapter runs a
 * timer that is stopped before each data change, restarted after it, and stopped again in
 * onDestroy. Tapping an item opens a web page for that product in WebActivity.
 */
package com.ch.ddczj.module.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.home.adapter.GroupBuyingAdapter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.presenter.GroupBuyingListPresenter;
import com.ch.ddczj.module.home.view.ActivityProductListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.ActivityNavigator;

import java.util.ArrayList;

public class GroupBuyingListActivity extends BasePresenterActivity implements ActivityProductListView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvList;

    GroupBuyingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createListPresenter();
    }

    public GroupBuyingListPresenter createListPresenter() {
        return new GroupBuyingListPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.group_buying);
        mXrvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvList.setEmptyView(new EmptyView(this, R.string.group_buying_empty, R.mipmap.ic_mine_info_address_empty));

        // The adapter starts with an empty list and is kept in a field because the load-more
        // callback, the result handlers and onDestroy all use it.
        mXrvList.setAdapter(adapter = new GroupBuyingAdapter(R.layout.adapter_group_buying_list_item,
                new ArrayList<>(), this, new BaseRecycleAdapter.OnItemClickListener<ActivityProduct>() {
            @Override
            public void onItemClick(ActivityProduct data, int position) {
                //点击了某个拼团
                Bundle extras = new Bundle();
                // The extras mark the data as a url, put the product id in its query string, set
                // hasTitle to false and pass the product object itself.
                extras.putString("type", "url");
                extras.putString("data", "https://www.app-host.example/weixin/app/groupbuy/groupbuy.html?pid=" + data.getPid());
                extras.putBoolean("hasTitle", false);
                extras.putSerializable("product", data);

                ActivityNavigator.getInstance().startActivity(GroupBuyingListActivity.this,
                        WebActivity.class, extras, false);
            }
        }));

        mXrvList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through the same page-1 request as the first load.
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // The page requested is one past adapter.getLoadedCount(); when hasMore is false
                // no request is made.
                if (adapter.hasMore()) {
                    ((GroupBuyingListPresenter) getPresenter()).loadActivityList(adapter.getLoadedCount() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((GroupBuyingListPresenter) getPresenter()).loadActivityList(1);
    }

    @Override
    public void showActivityProducts(BasePagerData<ActivityProduct> activityProducts) {
        // The timer is stopped while the counts and items change and is restarted once the new
        // page is in.
        adapter.stopTimer();
        adapter.setCounts(activityProducts.getPageno(), activityProducts.getPagetotal());
        // Page 1 replaces the list by clearing the old items before appending. A later page is
        // added after the rows already there, so page 2 of 3 keeps page 1's rows.
        if (activityProducts.getPageno() == 1) {
            adapter.setItems(null);
        }
        adapter.appendData(adapter.getItems(), activityProducts.getList());
        adapter.startTimer();

        // Both branches end the loading state; only a page that has reached pagetotal, such as 3
        // of 3, also shows the no-more footer.
        if (activityProducts.getPageno() < activityProducts.getPagetotal()) {
            mXrvList.loadComplete();
        } else {
            mXrvList.loadComplete();
            mXrvList.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showActivityProductsError(int errorCode, String msg) {
        // Ends the refresh or load indicator and leaves the items already shown in place.
        mXrvList.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    protected void onDestroy() {
        // adapter is only set in initViews. The check covers a destroy that happens before that
        // ran.
        if (adapter != null) {
            adapter.stopTimer();
        }
        super.onDestroy();
    }
}

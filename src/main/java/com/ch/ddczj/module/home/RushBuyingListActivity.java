/*
 * Paged list of flash-sale products whose adapter runs a timer. Loading follows the same pattern
 * as the news list: page 1 on start and on refresh, and the next page on load-more while the
 * adapter reports one. Every response stops the timer, updates the rows, then starts the timer
 * again, and onDestroy stops it for good. Tapping an item opens the generic WebActivity on the
 * product's page with no title bar.
 */
package com.ch.ddczj.module.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.home.adapter.RushBuyingAdapter;
import com.ch.ddczj.module.home.presenter.RushBuyingListPresenter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.view.ActivityProductListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 限时抢购列表
 */

public class RushBuyingListActivity extends BasePresenterActivity implements ActivityProductListView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvList;

    /**
     * Keeps the paging state and runs the timer; onDestroy checks it for null.
     */
    RushBuyingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createRushBuyingPresenter();
    }

    public RushBuyingListPresenter createRushBuyingPresenter() {
        return new RushBuyingListPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.rush_buying);
        mXrvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvList.setEmptyView(new EmptyView(this, R.string.rush_buying_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvList.setAdapter(adapter = new RushBuyingAdapter(R.layout.adapter_group_buying_list_item, new ArrayList<ActivityProduct>(), this, new BaseRecycleAdapter.OnItemClickListener<ActivityProduct>() {
            @Override
            public void onItemClick(ActivityProduct data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "url");
                // Built from the product id; the product object is also passed under "product".
                bundle.putString("data", "https://www.shop.example/weixin/app/limitbuy/limitbuy.html?pid=" + data.getPid());
                // Sets "hasTitle" to false, so WebActivity is opened without a title bar.
                bundle.putBoolean("hasTitle", false);
                bundle.putSerializable("product", data);
                ActivityNavigator.getInstance().startActivity(RushBuyingListActivity.this, WebActivity.class, bundle, false);
            }
        }));
        mXrvList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                if (adapter.hasNextPage()) {
                    ((RushBuyingListPresenter) getPresenter()).loadActivityList(adapter.getPageNo() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((RushBuyingListPresenter) getPresenter()).loadActivityList(1);
    }

    @Override
    public void showActivityProducts(BasePagerData<ActivityProduct> data) {
        // The timer is stopped before rows are cleared or added, so it is not running over a list
        // that is being changed.
        adapter.stopTimer();
        adapter.setPageInfo(data.getPageno(), data.getPagetotal());
        // Page 1 means a first load or a refresh, so the earlier rows are dropped.
        if (data.getPageno() == 1) {
            adapter.setData(null);
        }
        adapter.addData(adapter.getDataSize(), data.getList());
        // Restarted only after the new rows are in place, so the timer runs over the full current
        // set.
        adapter.startTimer();
        // For example, page 1 of 1 stops the spinner and at once shows the no-more footer.
        if (data.getPageno() < data.getPagetotal()) {
            mXrvList.stopLoading();
        } else {
            mXrvList.stopLoading();
            mXrvList.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showActivityProductsError(int code, String msg) {
        // Leaves the timer and the current rows as they were.
        mXrvList.stopLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    protected void onDestroy() {
        // adapter is null if the activity ends before initViews ran; otherwise the timer is
        // stopped so it does not outlive the page.
        if (adapter != null) {
            adapter.stopTimer();
        }
        super.onDestroy();
    }
}

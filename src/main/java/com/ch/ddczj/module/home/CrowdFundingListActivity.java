/*
 * Shows a paged, vertical list of crowd-funding products and opens a web page for the product the
 * user taps. Page 1 loads after creation and on pull-to-refresh, and scrolling to the end asks the
 * presenter for the next page while the adapter reports more. Page 1 replaces the rows and later
 * pages are appended. The adapter's timer is stopped around each update and stopped again on
 * destroy.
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
import com.ch.ddczj.module.home.adapter.CrowdFundingAdapter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.presenter.CrowdFundingListPresenter;
import com.ch.ddczj.module.home.view.ActivityProductListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class CrowdFundingListActivity extends BasePresenterActivity implements ActivityProductListView {
    @BindView(R.id.xrv_list)
    XRecycleView mXrvList;

    CrowdFundingAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CrowdFundingListPresenter newPresenter() {
        return new CrowdFundingListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.crowd_funding);
        mXrvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvList.setEmptyView(new EmptyView(this, R.string.crowd_funding_empty, R.mipmap.ic_mine_info_address_empty));
        // The adapter starts with an empty list, and rows are added only in showActivityProducts.
        mXrvList.setAdapter(adapter = new CrowdFundingAdapter(R.layout.adapter_crowd_funding_list_item, new ArrayList<>(), this,
                new BaseRecycleAdapter.OnItemClickListener<ActivityProduct>() {
                    @Override
                    public void onItemClick(ActivityProduct entity, int position) {
                        Bundle bundle = new Bundle();
                        // The bundle carries the content type, the product page address built from
                        // the pid, a flag that turns the title bar off, and the product itself.
                        bundle.putString("type", "url");
                        bundle.putString("data", "https://www.appsite.example/weixin/app/croudfound/crofound.html?pid=" + entity.getPid());
                        bundle.putBoolean("hasTitle", false);
                        bundle.putSerializable("product", entity);
                        ActivityNavigator.getInstance().startActivity(CrowdFundingListActivity.this, WebActivity.class, bundle, false);
                    }
                }));
        mXrvList.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the initial load, so it always asks for page 1, and that page
                // clears the rows when it arrives.
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // No request is sent once the adapter reports no more data; otherwise the page
                // after the current one is requested, for example page 3 after page 2.
                if (adapter.hasMoreData()) {
                    ((CrowdFundingListPresenter) getPresenter()).loadActivityList(adapter.getCurrentPage() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((CrowdFundingListPresenter) getPresenter()).loadActivityList(1);
    }

    @Override
    public void showActivityProducts(BasePagerData<ActivityProduct> data) {
        // The timer is halted while rows are replaced and restarted after the new rows are in.
        adapter.stopTimer();
        adapter.setPageInfo(data.getPageno(), data.getPagetotal());
        if (data.getPageno() == 1) {
            adapter.clearData(null);
        }
        adapter.addData(adapter.getData(), data.getList());
        adapter.startTimer();
        // Both branches end the loading state; the no-more footer shows only when pageno is not
        // below pagetotal, for example page 3 of 3, or page 1 of 0.
        if (data.getPageno() < data.getPagetotal()) {
            mXrvList.loadComplete();
        } else {
            mXrvList.loadComplete();
            mXrvList.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showActivityProductsError(int errorCode, String message) {
        // Failure also ends the loading state, and the rows already shown are kept.
        mXrvList.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * adapter is null if initViews never ran, hence the check before stopping its timer.
     */
    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.stopTimer();
        }
        super.onDestroy();
    }
}

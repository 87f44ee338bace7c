/*
 * Shows a paged, vertical list of exhibitions; tapping a row opens the details screen with that
 * exhibition's eid. Page 1 loads after creation and on pull-to-refresh, and later pages load while
 * the adapter reports more. Page 1 replaces the rows and later pages are appended. Event bus
 * handling and swipe-back are turned off for this screen.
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
import com.ch.ddczj.module.home.adapter.ExhibitionAdapter;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.home.presenter.ExhibitionListPresenter;
import com.ch.ddczj.module.home.view.ExhibitionListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class ExhibitionListActivity extends BasePresenterActivity implements ExhibitionListView {
    @BindView(R.id.xrv_list)
    XRecycleView mXrvExhibition;

    ExhibitionAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ExhibitionListPresenter newPresenter() {
        return new ExhibitionListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.home_exhibition);
        mXrvExhibition.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvExhibition.setEmptyView(new EmptyView(this, R.string.home_home_exhibition_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvExhibition.setAdapter(adapter = new ExhibitionAdapter(R.layout.adapter_home_exhibition_list_item, new ArrayList<>(), this,
                new BaseRecycleAdapter.OnItemClickListener<Exhibition>() {
                    @Override
                    public void onItemClick(Exhibition entity, int position) {
                        Bundle bundle = new Bundle();
                        // The details screen reads this extra as a long named eid and falls back
                        // to 0 when it is missing.
                        bundle.putLong("eid", entity.getEid());
                        ActivityNavigator.getInstance().startActivity(ExhibitionListActivity.this, ExhibitionDetailsActivity.class, bundle, false);
                    }
                }));
        mXrvExhibition.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1, and that page clears the rows when it arrives.
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // Requests the page after adapter.getCurrentPage(), for example 2 after 1, only
                // while the adapter reports more data.
                if (adapter.hasMoreData()) {
                    ((ExhibitionListPresenter) getPresenter()).loadExhibitionList(adapter.getCurrentPage() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((ExhibitionListPresenter) getPresenter()).loadExhibitionList(1);
    }

    /**
     * Opts this screen out of the base activity's event bus handling.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void showExhibitions(BasePagerData<Exhibition> data) {
        // The paging rules match the crowd-funding list, without its timer: page 1 clears the rows
        // and later pages append.
        adapter.setPageInfo(data.getPageno(), data.getPagetotal());
        if (data.getPageno() == 1) {
            adapter.clearData(null);
        }
        adapter.addData(adapter.getData(), data.getList());
        // Both branches end loading; the no-more footer appears once pageno is not below
        // pagetotal, for example page 4 of 4.
        if (data.getPageno() < data.getPagetotal()) {
            mXrvExhibition.loadComplete();
        } else {
            mXrvExhibition.loadComplete();
            mXrvExhibition.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showExhibitionsError(int errorCode, String message) {
        // Failure also ends loading, and the rows already shown are kept.
        mXrvExhibition.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}

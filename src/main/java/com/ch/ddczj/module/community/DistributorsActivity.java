/*
 * Shows a paged, vertically scrolling list of distributors for the category id passed in the
 * intent. initViews reads that id and wires the list, its empty view, the adapter and the refresh
 * and load-more listener. onPostCreate and pull-to-refresh both request page 1, and load-more asks
 * for the next page only while the adapter reports more. Results come back through
 * showOrganizations, which replaces the rows on page 1 and appends them otherwise, and through
 * showFailure.
 */
package com.ch.ddczj.module.community;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.listener.OnItemActionListener;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.community.adapter.DistributorAdapter;
import com.ch.ddczj.module.community.bean.Distributor;
import com.ch.ddczj.module.community.presenter.DistributorsPresenter;
import com.ch.ddczj.module.community.view.DistributorView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class DistributorsActivity extends BasePresenterActivity implements DistributorView {
    @BindView(R.id.xrv_list)
    XRecycleView mXrvDistributors;

    DistributorAdapter mDistributorAdapter;
    int mCid;

    @Override
    public BasePresenter createPresenter() {
        return newDistributorPresenter();
    }

    public DistributorsPresenter newDistributorPresenter() {
        return new DistributorsPresenter();
    }


    @Override
    public void initViews() {
        // Without a "cid" extra the id is 0, and that 0 is sent with every page request.
        mCid = getIntent().getIntExtra("cid", 0);
        setTitle(R.string.home_category_distributor);
        mXrvDistributors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvDistributors.setEmptyView(new EmptyView(this, R.string.community_distributor_list_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvDistributors.setAdapter(mDistributorAdapter = new DistributorAdapter(R.layout.adapter_community_distributor_list_item, this, new ArrayList<Distributor>(), new OnItemActionListener() {
            @Override
            public void onPhoneClick(String phone) {
                // Empty or null numbers are ignored, so the presenter is only asked to show a
                // prompt for a real number.
                if(!TextUtils.isEmpty(phone)) {
                    ((DistributorsPresenter) getPresenter()).showMessage(DistributorsActivity.this, phone);
                }
            }
        }));
        mXrvDistributors.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses onPostCreate, so it reloads page 1, which clears the old rows in
                // showOrganizations.
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // The page requested is one past getLoadedCount(), so if it returns 2 then page 3
                // is loaded.
                if(mDistributorAdapter.hasMore()) {
                    ((DistributorsPresenter) getPresenter()).loadDistributors(mCid, mDistributorAdapter.getLoadedCount() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((DistributorsPresenter) getPresenter()).loadDistributors(mCid, 1);
    }

    @Override
    public void showOrganizations(BasePagerData<Distributor> distributors) {
        // The page counters are handed to the adapter before its rows change.
        mDistributorAdapter.setCounts(distributors.getPageno(), distributors.getPagetotal());
        // Page 1 empties the adapter first, so a refresh replaces the rows instead of appending
        // duplicates.
        if(distributors.getPageno() == 1) {
            mDistributorAdapter.setData(null);
        }
        mDistributorAdapter.addData(mDistributorAdapter.getDataSize(), distributors.getList());
        // loadComplete runs on both paths to end the loading state. Only the last page also shows
        // the no-more footer, for example page 3 of 3.
        if(distributors.getPageno() < distributors.getPagetotal()) {
            mXrvDistributors.loadComplete();
        } else {
            mXrvDistributors.loadComplete();
            mXrvDistributors.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showFailure(int code, String message) {
        // Ending the loading state here lets the user retry with refresh or load-more after an
        // error.
        mXrvDistributors.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }
}

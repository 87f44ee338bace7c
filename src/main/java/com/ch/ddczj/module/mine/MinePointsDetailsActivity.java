/*
 * Lists the user's points history in a paged, pull-to-refresh list. onPostCreate and refresh ask
 * MinePointsDetailsPresenter for page 1, and load-more asks for the next page while the adapter
 * reports more. showPointRecords resets the list on page 1, appends later pages and ends the
 * loading state. showPointError ends the loading state and shows a toast.
 */
package com.ch.ddczj.module.mine;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.adapter.PointRecordAdapter;
import com.ch.ddczj.module.mine.bean.PointRecord;
import com.ch.ddczj.module.mine.contract.MinePointsDetailsPresenter;
import com.ch.ddczj.module.mine.view.PointRecordView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @Description 积分明细
 */

public class MinePointsDetailsActivity extends BasePresenterActivity implements PointRecordView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvPoints;

    PointRecordAdapter pointsAdapter;

    @Override
    public BasePresenter createPresenter() {
        return createPointsDetailsPresenter();
    }

    public MinePointsDetailsPresenter createPointsDetailsPresenter() {
        return new MinePointsDetailsPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_points_details_history);
        mXrvPoints.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Shown by the list when it has no rows.
        mXrvPoints.setEmptyView(new EmptyView(this, R.string.mine_points_details_list_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvPoints.setAdapter(pointsAdapter = new PointRecordAdapter(R.layout.adapter_mine_points_details_item, this, new ArrayList<PointRecord>()));
        mXrvPoints.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            // A refresh restarts from page 1; showPointRecords then resets the list.
            @Override
            public void onRefresh() {
                ((MinePointsDetailsPresenter) getPresenter()).loadRecords(1);
            }

            @Override
            public void onLoadMore() {
                // Pages are 1-based: after two loaded pages, page 3 is requested; with no more
                // pages nothing is requested.
                if (pointsAdapter.hasMore()) {
                    int page = pointsAdapter.getLoadedCount() + 1;
                    ((MinePointsDetailsPresenter) getPresenter()).loadRecords(page);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((MinePointsDetailsPresenter) getPresenter()).loadRecords(1);
    }

    @Override
    public void showPointRecords(BasePagerData<PointRecord> paging) {
        // Counts are set first so hasMore and getLoadedCount match this page at the next
        // load-more.
        pointsAdapter.setCounts(paging.getPageno(), paging.getPagetotal());
        // Page 1 is a fresh load, so addItems(null) runs before the page is appended at the end.
        if (paging.getPageno() == 1) {
            pointsAdapter.addItems(null);
        }
        pointsAdapter.addItemsAt(pointsAdapter.getItemCount(), paging.getList());
        // Both branches end the loading state; the last page (pageno equal to pagetotal) also
        // shows the no-more footer.
        if (paging.getPageno() < paging.getPagetotal()) {
            mXrvPoints.finishLoad();
        } else {
            mXrvPoints.finishLoad();
            mXrvPoints.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showPointError(int code, String message) {
        // Ends the loading state on failure too, so refresh and load-more can run again.
        mXrvPoints.finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }
}

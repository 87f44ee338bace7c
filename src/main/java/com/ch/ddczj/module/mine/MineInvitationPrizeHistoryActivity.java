/*
 * Shows the user's prize exchange history in a paged XRecycleView with pull-to-refresh and
 * load-more. onPostCreate and onRefresh ask the presenter for page 1, and onLoadMore asks for the
 * page after the adapter's current one. showPrizeRecords merges each reply into the adapter and
 * tells the list whether more pages exist. The adapter's page counts, written from each reply, are
 * what onLoadMore reads.
 */
package com.ch.ddczj.module.mine;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.adapter.PrizeAdapter;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.module.mine.contract.MineInvitationPrizeHistoryPresenter;
import com.ch.ddczj.module.mine.view.PrizeRecordView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineInvitationPrizeHistoryActivity extends BasePresenterActivity implements PrizeRecordView {

    PrizeAdapter adapter;

    @BindView(R.id.xrv_list)
    XRecycleView mXrvHistory;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineInvitationPrizeHistoryPresenter newPresenter() {
        return new MineInvitationPrizeHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_invitation_prize_to_cash_history);
        mXrvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvHistory.setEmptyView(new EmptyView(this,
                R.string.mine_invitation_prize_to_cash_history_empty,
                R.mipmap.ic_mine_info_address_empty));
        mXrvHistory.setAdapter(adapter = new PrizeAdapter(R.layout.adapter_mine_points_details_item,
                this, new ArrayList<PrizeRecord>()));
        mXrvHistory.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((MineInvitationPrizeHistoryPresenter) getPresenter()).loadPrizeHistory(1);
            }

            @Override
            public void onLoadMore() {
                // No request is made once the adapter says all pages are loaded. For example, at
                // page 2 of 5 the call asks for page 3.
                if(adapter.hasMore()) {
                    ((MineInvitationPrizeHistoryPresenter) getPresenter()).loadPrizeHistory(adapter.getPageNo() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((MineInvitationPrizeHistoryPresenter) getPresenter()).loadPrizeHistory(1);
    }

    @Override
    public void showPrizeRecords(BasePagerData<PrizeRecord> data) {
        // Page 1 replaces the rows, which is how a refresh drops stale history. Later pages are
        // appended at the current data size.
        adapter.setCounts(data.getPageno(), data.getPagetotal());
        if(data.getPageno() == 1) {
            adapter.setItems(null);
        }
        adapter.addItems(adapter.getDataSize(), data.getList());

        // Both branches end the loading state. Only the last page, for example page 3 of 3, also
        // shows the no-more footer.
        if(data.getPageno() < data.getPagetotal()) {
            mXrvHistory.loadComplete();
        } else {
            mXrvHistory.loadComplete();
            mXrvHistory.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showPrizeError(int code, String message) {
        // Ends the refresh or load-more indicator even on failure so the list can be pulled again.
        mXrvHistory.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}

/*
 * Shows the paged list of users invited by the current user. initViews sets up a vertical
 * XRecycleView with an empty view and a UserInfoAdapter. onPostCreate and pull-to-refresh load
 * page 1, and load-more requests the next page only while the adapter reports more.
 * showUserInfoPage records the page counts, resets the list on page 1, appends the items and ends
 * loading, showing a no-more-data footer on the last page.
 */
package com.ch.ddczj.module.mine;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.adapter.UserInfoAdapter;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.contract.MineInvitationHistoryPresenter;
import com.ch.ddczj.module.mine.view.UserInfoListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineInvitationHistoryActivity extends BasePresenterActivity<MineInvitationHistoryPresenter> implements UserInfoListView {

    @BindView(R.id.xrv_list)
    XRecycleView mXrvHistory;

    /**
     * Created in initViews. Paging reads its loaded count and hasMore, which are fed by
     * setCounts.
     */
    UserInfoAdapter adapter ;

    @Override
    public MineInvitationHistoryPresenter createPresenter() {
        return new MineInvitationHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_invitation_prize_invite_history);

        mXrvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvHistory.setEmptyView(new EmptyView(this,
                R.string.mine_invitation_prize_invite_history_empty, R.mipmap.ic_mine_info_address_empty));

        mXrvHistory.setAdapter(adapter = new UserInfoAdapter(
                R.layout.adapter_mine_invitation_history_item, this, new ArrayList<UserInfo>()));

        mXrvHistory.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses onPostCreate, so it always restarts from page 1.
                onPostCreate();
            }

            @Override
            public void onLoadMore() {
                // The next page is the loaded count plus one; for example, after page 2 has
                // loaded, page 3 is requested.
                if (adapter.hasMore()) {
                    getPresenter().loadPage(adapter.getLoadedCount() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        getPresenter().loadPage(1);
    }

    @Override
    public void showUserInfoPage(BasePagerData<UserInfo> page) {
        // Stores this page's number and the total page count, which the next onLoadMore reads.
        adapter.setCounts(page.getPageno(), page.getPagetotal());
        if (page.getPageno() == 1) {
            // Page 1 goes through addItems(null) before the insert, so a refresh starts from a
            // reset list instead of appending.
            adapter.addItems(null);
        }
        // Inserting at the current data count places the new items at the end.
        adapter.insertItems(adapter.getDataCount(), page.getList());

        // For example, page 2 of 3 only stops loading, while page 3 of 3 also shows the
        // no-more-data footer.
        if (page.getPageno() < page.getPagetotal()) {//可以上拉加载更多
            mXrvHistory.stopLoading();
        } else {
            mXrvHistory.stopLoading();
            mXrvHistory.showNoMoreData(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showUserInfoError(int code, String info) {
        // Ends the spinner; setCounts is not called, so the next load-more asks for the same page
        // again.
        mXrvHistory.stopLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, info);
    }
}

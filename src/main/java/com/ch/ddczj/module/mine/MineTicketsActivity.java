/*
 * Shows the user's tickets on two tabs, an enabled list and a disabled list, each backed by its
 * own ExhibitionAdapter inside a TabsFragment. Every load goes through
 * MineTicketsPresenter.loadTickets(flag, page): flag 1 selects the enabled list, 0 the disabled
 * list, and the second argument is the page number. Results come back through showExhibitions or
 * showExhibitionError with the same flag, which decides which adapter is updated. Page 1 replaces
 * a list's contents and later pages append, while each adapter's stored page counts decide whether
 * another page is requested.
 */
package com.ch.ddczj.module.mine;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.mine.adapter.ExhibitionAdapter;
import com.ch.ddczj.module.mine.contract.MineTicketsPresenter;
import com.ch.ddczj.module.mine.view.ExhibitionView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineTicketsActivity extends BasePresenterActivity implements ExhibitionView {

    TabsFragment tabsFragment;
    ExhibitionAdapter enabledAdapter, disabledAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineTicketsPresenter newPresenter() {
        return new MineTicketsPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_tickets);
        // The fragment must be declared in activity_tabs under R.id.tabs; otherwise the cast
        // yields null and setupPages fails.
        tabsFragment = (TabsFragment) (getSupportFragmentManager().findFragmentById(R.id.tabs));
        // The order of adapters fixes the tab positions: index 0 is the enabled list and index 1
        // the disabled list, matching the switch cases below and the flag mapping in
        // showExhibitions.
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {{
            add(enabledAdapter = new ExhibitionAdapter(R.layout.adapter_mine_ticket_list_item, MineTicketsActivity.this, new ArrayList<Exhibition>()));
            add(disabledAdapter = new ExhibitionAdapter(R.layout.adapter_mine_ticket_list_item, MineTicketsActivity.this, new ArrayList<Exhibition>()));
        }}, 1, 1, new ArrayList<Integer>() {{
            // Tab titles follow the same order as the adapters.
            add(R.string.mine_tickets_enabled);
            add(R.string.mine_tickets_disabled);
        }}, new ArrayList<Integer>() {{
            // Both tabs use the same empty-list message.
            add(R.string.mine_tickets_empty);
            add(R.string.mine_tickets_empty);
        }}).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int position) {
                // Selecting a tab reloads its first page: position 0 reuses onPostCreate (flag 1,
                // page 1) and position 1 requests flag 0, page 1.
                switch (position) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        ((MineTicketsPresenter) getPresenter()).loadTickets(0, 1);
                        break;
                    default:
                }
            }

            @Override
            public void onTabEdit(int position) {
                // An edit action on a tab triggers the same first-page reload as selecting it.
                switch (position) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        ((MineTicketsPresenter) getPresenter()).loadTickets(0, 1);
                        break;
                    default:
                }
            }

            @Override
            public void onTabDelete(int position) {
                // load the next page of the tab, if there is one
                switch (position) {
                    case 0:
                        // The next page is requested only while the adapter reports more; for
                        // example, an adapter at page 2 requests page 3 with flag 1.
                        if (enabledAdapter.hasMore()) {
                            ((MineTicketsPresenter) getPresenter()).loadTickets(1, enabledAdapter.getPageNo() + 1);
                        }
                        break;
                    case 1:
                        // The same paging rule applies to the disabled list, using flag 0.
                        if (disabledAdapter.hasMore()) {
                            ((MineTicketsPresenter) getPresenter()).loadTickets(0, disabledAdapter.getPageNo() + 1);
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((MineTicketsPresenter) getPresenter()).loadTickets(1, 1);
    }

    @Override
    public void showExhibitions(int flag, BasePagerData<Exhibition> mData) {
        // flag 1 updates the enabled list; any other value goes to the disabled list.
        if (flag == 1) {
            // Storing the page number and total here is what feeds hasMore and getPageNo for the
            // next paging request.
            enabledAdapter.setCounts(mData.getPageno(), mData.getPagetotal());
            // A first page clears the old items, so reloading after a tab switch does not
            // duplicate rows.
            if (mData.getPageno() == 1) {
                enabledAdapter.setNewData(null);
            }
            enabledAdapter.addData(enabledAdapter.getDataCount(), mData.getList());
            // With page 2 of 3 only the loading state ends; at page 3 of 3 the footer also shows
            // the no-more text.
            if (mData.getPageno() < mData.getPagetotal()) {
                enabledAdapter.getLoadMoreFooter().finishLoading();
            } else {
                enabledAdapter.getLoadMoreFooter().finishLoading();
                enabledAdapter.getLoadMoreFooter().showNoMore(getString(R.string.data_no_more));
            }
        } else {
            // This branch is the disabled-list mirror of the enabled branch above.
            disabledAdapter.setCounts(mData.getPageno(), mData.getPagetotal());
            if (mData.getPageno() == 1) {
                disabledAdapter.setNewData(null);
            }
            disabledAdapter.addData(disabledAdapter.getDataCount(), mData.getList());
            if (mData.getPageno() < mData.getPagetotal()) {
                disabledAdapter.getLoadMoreFooter().finishLoading();
            } else {
                disabledAdapter.getLoadMoreFooter().finishLoading();
                disabledAdapter.getLoadMoreFooter().showNoMore(getString(R.string.data_no_more));
            }
        }
    }

    @Override
    public void showExhibitionError(int flag, int code, String reason) {
        if (flag == 1) {
            // Only the footer's loading state is cleared; the list keeps its current items, and
            // the reason is shown as an error toast.
            enabledAdapter.getLoadMoreFooter().finishLoading();
        } else {
            disabledAdapter.getLoadMoreFooter().finishLoading();
        }
        ToastUtil.showToast(ToastUtil.Result.ERROR, reason);
    }
}

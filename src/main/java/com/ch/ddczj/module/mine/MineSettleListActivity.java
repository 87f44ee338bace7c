/*
 * Shows a three-tab list of SettledInfo records and opens MineSettleDetailsActivity with the
 * tapped record. Each tab has its own SettledInfoAdapter. The tab listener and onPostCreate store
 * the tab index as a type and a derived status, then ask MineSettleListPresenter to load. The
 * presenter answers through showSettledInfos or showSettledError, passing the tab index that picks
 * the adapter. The stored type and status are reused when a SettledInfoEvent arrives on the main
 * thread, so the last viewed tab reloads.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.SettledInfoAdapter;
import com.ch.ddczj.module.mine.contract.MineSettleListPresenter;
import com.ch.ddczj.module.mine.view.SettledInfoView;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.module.warehouse.bean.SettledInfoEvent;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettleListActivity extends BasePresenterActivity implements SettledInfoView {

    /**
     * Indexed by tab position 0 to 2 and filled in initViews; the presenter callbacks index into
     * it directly, so they rely on initViews having run first.
     */
    SettledInfoAdapter[] listAdapters = new SettledInfoAdapter[3];
    TabsFragment tabsFragment;

    /**
     * 上一次分类
     */
    int tabType;

    /**
     * 上一次状态
     */
    int tabStatus;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineSettleListPresenter newPresenter() {
        return new MineSettleListPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_settle);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        // The double-brace initializer both fills listAdapters and hands the same adapters to the
        // tab fragment, so the array entries and the pages are the same objects.
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {
            {
                for (int i = 0; i < 3; i++) {
                    // Each adapter starts with its own empty list; a click passes the whole
                    // SettledInfo to the details screen as a Serializable under the key "info".
                    add(listAdapters[i] = new SettledInfoAdapter(R.layout.adapter_mine_settle_list_item, new ArrayList<SettledInfo>(), MineSettleListActivity.this, new BaseRecycleAdapter.OnItemClickListener<SettledInfo>() {
                        @Override
                        public void onItemClick(SettledInfo item, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", item);
                            ActivityNavigator.getInstance().startActivity(MineSettleListActivity.this, MineSettleDetailsActivity.class, bundle, true);
                        }
                    }));
                }
            }
        }, 1, 1, new ArrayList<Integer>() {
            {
                // Tab titles in page order; title i labels listAdapters[i].
                add(R.string.new_settle_warehouse);
                add(R.string.new_settle_supplier);
                add(R.string.new_settle_distributor);
            }
        }, new ArrayList<Integer>() {
            {
                // One empty-state message per tab, the same text for all three.
                add(R.string.mine_settle_empty);
                add(R.string.mine_settle_empty);
                add(R.string.mine_settle_empty);
            }
        }).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int tabIndex) {
                tabType = tabIndex;
                // Tab 0 maps to status 3 and the other tabs use their own index, so the tabs load
                // (type, status) pairs of (0, 3), (1, 1) and (2, 2).
                tabStatus = tabIndex == 0 ? 3 : tabIndex;
                ((MineSettleListPresenter) getPresenter()).loadSettledList(tabType, tabStatus);
            }

            @Override
            public void onTabEdit(int tabIndex) {
                // Editing a tab reloads it with the same type and status rule as selecting it.
                tabType = tabIndex;
                tabStatus = tabIndex == 0 ? 3 : tabIndex;
                ((MineSettleListPresenter) getPresenter()).loadSettledList(tabType, tabStatus);
            }

            @Override
            public void onTabDelete(int tabIndex) {
            }
        });
    }

    @Override
    protected void onPostCreate() {
        // The first load matches selecting tab 0: type 0, status 3.
        tabType = 0;
        tabStatus = 3;
        ((MineSettleListPresenter) getPresenter()).loadSettledList(tabType, tabStatus);
    }

    @Override
    public void showSettledInfos(int tabIndex, List<SettledInfo> infos) {
        // The whole list arrives in one response, so the counts are fixed at page 1 of 1 and the
        // adapter is cleared first. loadItems then appends at getItemCount(), which is 0 after the
        // clear.
        listAdapters[tabIndex].setCounts(1, 1);
        listAdapters[tabIndex].clearItems(null);
        listAdapters[tabIndex].loadItems(listAdapters[tabIndex].getItemCount(), infos);
        listAdapters[tabIndex].getRecycleView().finishLoading();
    }

    @Override
    public void showSettledError(int tabIndex, String msg, int code) {
        // Stops the loading indicator so the list does not stay in its loading state; items
        // already shown stay in place.
        listAdapters[tabIndex].getRecycleView().finishLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Any SettledInfoEvent reloads the tab from the last selection, using the stored tabType and
     * tabStatus rather than a fixed tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettledInfoEvent(SettledInfoEvent event) {
        ((MineSettleListPresenter) getPresenter()).loadSettledList(tabType, tabStatus);
    }

    @Override
    public int getLayoutId() {
        // This is the shared tab layout, and initViews looks up its fragment with the id tabs.
        return R.layout.activity_tabs;
    }

}

/*
 * Shows the user's orders of one kind in four tabs: all orders, then three order-state filters.
 * The "type" extra picks group-buying (1) or crowdfunding, and that value goes with every
 * loadOrders call. Tab switches, the tab's edit action and the tab's delete action ask
 * MineOrdersListPresenter for a page. It answers through onProductPage, onProductError or
 * onProductRecord, each carrying the tab index that fills or refreshes the matching adapter. Row
 * actions open order details, shipping details, a confirm-receipt dialog or the payment screen. A
 * return from payment reloads the tab the row came from.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.os.Bundle;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.ItemActionListener;
import com.ch.ddczj.module.mine.adapter.ProductRecordAdapter;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.contract.MineOrdersListPresenter;
import com.ch.ddczj.module.mine.view.ProductRecordCallback;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineOrdersListActivity extends BasePresenterActivity implements ProductRecordCallback {

    /**
     * Request code for PurchasePaymentActivity; onActivityResult only reloads when it sees this
     * code with RESULT_OK.
     */
    static final int REQUEST_CODE_PAYMENT = 1;

    int orderType; // 类型(1-拼团，其他-众筹)
    TabsFragment tabsFragment;
    /**
     * The four slots must line up with the four tabs, titles and empty messages built in
     * initViews. A tab's index is also the state filter sent to loadOrders.
     */
    ProductRecordAdapter[] tabAdapters = new ProductRecordAdapter[4];
    int selectedTab; // 当前操作的标签页

    @Override
    public BasePresenter createPresenter() {
        return createOrdersPresenter();
    }

    public MineOrdersListPresenter createOrdersPresenter() {
        return new MineOrdersListPresenter();
    }

    @Override
    public void initViews() {
        // Defaults to 1 when the extra is absent, so a bare launch shows group-buying orders.
        orderType = getIntent().getIntExtra("type", 1);
        setTitle(orderType == 1 ? R.string.mine_group_buying : R.string.mine_crowd_funding);

        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {{
            for (int i = 0; i < 4; i++) {
                // Final copy of the loop index, so each adapter's listener knows which tab it
                // belongs to.
                final int tabIndex = i;
                add(tabAdapters[i] = new ProductRecordAdapter(R.layout.adapter_mine_activity_product_list_item, new ArrayList<ProductRecord>(), MineOrdersListActivity.this, new ItemActionListener() {

                    @Override
                    public void onItemClick(Object item, int position) {
                        openDetails((ProductRecord) item, position);
                    }

                    @Override
                    public void onItemPrimary(Object item, int position) {
                        showExpress((ProductRecord) item, position);
                    }

                    @Override
                    public void onItemSecondary(Object item, int position) {
                        handleSecondary((ProductRecord) item, position);
                    }

                    public void openDetails(ProductRecord data, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", data);
                        ActivityNavigator.getInstance().startActivity(MineOrdersListActivity.this, MineOrderDetailsActivity.class, bundle, true);
                    }

                    public void handleSecondary(final ProductRecord data, final int position) {
                        // Saved before the dialog or payment screen opens, because the confirm
                        // callback and onActivityResult run later and must reload this same tab.
                        selectedTab = tabIndex;
                        // State 5 asks the user to confirm receipt, and the presenter then reports
                        // back through onProductRecord; every other state goes to payment.
                        if (data.getState() == 5) { /* 待收货 */
                            DialogUtil.showDialog("确认收货", "确定已完成收货吗？", "确定", "取消", true, new ConfirmCallback() {
                                @Override
                                public void onConfirm(boolean yes) {
                                    if (yes) {
                                        ((MineOrdersListPresenter) getPresenter()).showProduct(selectedTab, data);
                                    }
                                }
                            });
                        } else { /* 支付 */
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("productRecord", data);
                            // Started for a result so a completed payment can reload the list in
                            // onActivityResult.
                            ActivityNavigator.getInstance().startActivityForResult(MineOrdersListActivity.this, PurchasePaymentActivity.class, bundle, REQUEST_CODE_PAYMENT, true);
                        }
                    }

                    public void showExpress(final ProductRecord data, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("productRecord", data);
                        ActivityNavigator.getInstance().startActivity(MineOrdersListActivity.this, MineProductExpressActivity.class, bundle, true);
                    }
                }));
            }
        }}, 1, 1, new ArrayList<Integer>() {{
            add(orderType == 1 ? R.string.mine_group_buying_all : R.string.mine_crowd_funding_all);
            add(R.string.mine_group_buying_for_pay);
            add(R.string.mine_group_buying_for_send);
            add(R.string.mine_group_buying_for_receive);
        }}, new ArrayList<Integer>() {{
            // All four tabs share one empty-list message, chosen by the order type.
            int res = orderType == 1 ? R.string.group_buying_empty : R.string.crowd_funding_empty;
            add(res);
            add(res);
            add(res);
            add(res);
        }}).setTabListener(new TabsFragment.OnTabActionListener() {

            @Override
            public void onTabSelected(int position) {
                ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, position == 0 ? null : position, 1);
            }

            @Override
            public void onTabEdit(int position) {
                ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, position == 0 ? null : position, 1);
            }

            @Override
            public void onTabDelete(int position) {
                if (tabAdapters[position].hasMore()) {
                    int page = tabAdapters[position].getLoadedCount() + 1;
                    ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, position == 0 ? null : position, page);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, null, 1);
    }

    @Override
    public void onProductPage(int tab, BasePagerData<ProductRecord> paging) {
        // Counts are stored first so the adapter's hasMore and getLoadedCount reflect this page
        // before the next onTabDelete asks.
        tabAdapters[tab].setCounts(paging.getPageno(), paging.getPagetotal());
        // Page 1 counts as a fresh load, so addItems(null) runs before the page is appended; later
        // pages only append at the end.
        if (paging.getPageno() == 1) {
            tabAdapters[tab].addItems(null);
        }
        tabAdapters[tab].addItemsAt(tabAdapters[tab].getItemCount(), paging.getList());
        // Both branches stop the loading indicator; the last page (for example pageno 3 of
        // pagetotal 3) also shows the no-more footer.
        if (paging.getPageno() < paging.getPagetotal()) {
            tabAdapters[tab].getListView().finishLoad();
        } else {
            tabAdapters[tab].getListView().finishLoad();
            tabAdapters[tab].getListView().showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void onProductError(int tab, int code, String message) {
        // Stops the indicator even on failure, so the list is not left in a loading state.
        tabAdapters[tab].getListView().finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void onProductRecord(int tab, ProductRecord data) {
        // A confirmed receipt reloads the tab that started it, so the order leaves a filtered tab.
        ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, tab == 0 ? null : tab, 1);
        // Ends any pending load on this tab's list; the reload above delivers its own page through
        // onProductPage.
        tabAdapters[tab].getListView().finishLoad();
    }

    @Override
    public void onProductUpdate(long pid, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled payment leaves the list as it is.
        if(requestCode == REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            ((MineOrdersListPresenter) getPresenter()).loadOrders(orderType, selectedTab == 0 ? null : selectedTab, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }
}

/*
 * Shows the user's product orders in six tabs, each backed by its own ProductRecordAdapter2 and
 * loaded page by page through MineWarehouseProductListPresenter. Selecting a tab or triggering its
 * edit callback reloads page 1, and the tab's delete callback requests the next page while the
 * adapter reports more. The presenter answers through the ProductRecordPageView callbacks with a
 * tab index, which picks the adapter in adapters to update. Row actions open the detail, express
 * or payment screens, or show an exchange or receipt dialog whose result removes the row.
 * currentTab is shared by all these paths and decides which tab reloads when a launched screen
 * returns RESULT_OK.
 */
package com.ch.ddczj.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.ItemActionListener;
import com.ch.ddczj.module.mine.adapter.ProductRecordAdapter2;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.contract.MineWarehouseProductListPresenter;
import com.ch.ddczj.module.mine.view.ProductRecordPageView;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class MineWarehouseProductListActivity extends BasePresenterActivity implements ProductRecordPageView {

    /**
     * Request code used when handleAction launches PurchasePaymentActivity; a RESULT_OK reply
     * reloads page 1 of currentTab.
     */
    static final int REQUEST_DETAIL = 1;
    /**
     * Request code used when openDetail launches MineWarehouseProductDetailsActivity;
     * onActivityResult treats it the same as REQUEST_DETAIL.
     */
    static final int REQUEST_PAYMENT = 2;

    TabsFragment tabsFragment;

    /**
     * One adapter per tab, indexed 0 to 5; the tab argument of every view callback is used
     * directly as the index, so it must stay in that range.
     */
    ProductRecordAdapter2[] adapters;

    /**
     * Tab that the next presenter call or result reload targets; overwritten by tab selection,
     * paging, row actions and onPostCreate.
     */
    int currentTab;

    /**
     * Most recent exchange-remark dialog, kept so showProductRecordWithMessage and onDestroy can
     * dismiss it.
     */
    Dialog dialog;

    public MineWarehouseProductListActivity() {
        // Sized to the six tabs built in initViews; entries stay null until initViews runs, so no
        // callback may touch them earlier.
        adapters = new ProductRecordAdapter2[6];
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineWarehouseProductListPresenter newPresenter() {
        return new MineWarehouseProductListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs_dark;
    }

    @Override
    public void initViews() {
        setTitleIconAndText(R.mipmap.ic_back_white, R.string.mine_product_orders).setTitleTextColor(getResources().getColor(R.color.color_ffffff));

        // The fragment comes from the layout; setupPages receives the adapters, two literal 1
        // values, the titles and the empty-state texts, all matched to each other by list index.
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {
            {
                // Each adapter is stored in adapters as it is added, so page order and array index
                // stay the same.
                for (int i = 0; i < 6; i++) {
                    // Final copy of the loop index so the listener can record its own tab when an
                    // action button is pressed.
                    final int tab = i;
                    add(adapters[i] = new ProductRecordAdapter2(R.layout.adapter_mine_activity_product_list_item, new ArrayList<ProductRecord>(), MineWarehouseProductListActivity.this, new ItemActionListener() {
                        @Override
                        public void onItemClick(Object item, int position) {
                            openDetail((ProductRecord) item, position);
                        }

                        @Override
                        public void onItemPrimary(Object item, int position) {
                            openExpress((ProductRecord) item, position);
                        }

                        @Override
                        public void onItemSecondary(Object item, int position) {
                            handleAction(((ProductRecord) item), position);
                        }

                        // Passes the record under the key "order" with REQUEST_PAYMENT, so a
                        // RESULT_OK return reloads page 1 of currentTab, which this method does
                        // not change.
                        public void openDetail(ProductRecord item, int position) {
                            Bundle b = new Bundle();
                            b.putSerializable("order", item);
                            ActivityNavigator.getInstance().startActivityForResult(MineWarehouseProductListActivity.this, MineWarehouseProductDetailsActivity.class, b, REQUEST_PAYMENT, true);
                        }

                        public void handleAction(ProductRecord item, int position) {
                            // Set first so the presenter calls below, and any later
                            // onActivityResult reload, target this row's tab.
                            currentTab = tab;

                            // Action depends on record state: 2 opens payment, 6 asks for an
                            // exchange remark, 5 asks to confirm receipt; any other state does
                            // nothing.
                            if (item.getState() == 2) {
                                Bundle b = new Bundle();
                                b.putSerializable("productRecord", item);
                                ActivityNavigator.getInstance().startActivityForResult(MineWarehouseProductListActivity.this, PurchasePaymentActivity.class, b, REQUEST_DETAIL, true);
                            } else if (item.getState() == 6) {
                                dialog = DialogUtil.showCustomDialog(MineWarehouseProductListActivity.this, R.layout.dialog_mine_warehouse_product_exchange, R.style.Popup_Dialog);
                                // Back and outside taps do not close the dialog; iv_close,
                                // showProductRecordWithMessage or onDestroy dismisses it.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);

                                final EditText text = (EditText) dialog.findViewById(R.id.et_remark);

                                dialog.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Trimmed, so a remark of only spaces counts as empty and
                                        // gets an error toast; otherwise the presenter submits the
                                        // exchange for currentTab with this record.
                                        final String remark = text.getText().toString().trim();

                                        if (TextUtils.isEmpty(remark)) {
                                            ToastUtil.showToast(ToastUtil.Result.ERROR, "请输入换货理由");
                                            return;
                                        } else {
                                            ((MineWarehouseProductListPresenter) getPresenter()).updateProduct(currentTab, remark, item);
                                        }
                                    }
                                });

                                dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            } else if (item.getState() == 5) {
                                // Only a confirmed answer reaches the presenter; cancelling leaves
                                // the row unchanged.
                                DialogUtil.showDialog("确认收货", "确定已完成收货吗？", "确定", "取消", true, new ConfirmCallback() {
                                    @Override
                                    public void onConfirm(boolean isConfirmed) {
                                        if (isConfirmed) {
                                            ((MineWarehouseProductListPresenter) getPresenter()).showProductDetail(currentTab, item);
                                        }
                                    }
                                });
                            }
                        }

                        // Started without a request code, so returning from the express screen
                        // triggers no reload.
                        public void openExpress(ProductRecord item, int position) {
                            Bundle b = new Bundle();
                            b.putSerializable("productRecord", item);
                            ActivityNavigator.getInstance().startActivity(MineWarehouseProductListActivity.this, MineProductExpressActivity.class, b, true);
                        }
                    }));
                }
            }
        }, 1, 1, new ArrayList<Integer>() {
            {
                add(R.string.mine_group_buying_for_pay);
                add(R.string.mine_group_buying_for_send);
                add(R.string.mine_group_buying_for_receive);
                add(R.string.mine_group_buying_done);
                add(R.string.mine_group_buying_for_exchange);
                add(R.string.mine_group_buying_exchanged);
            }
        }, new ArrayList<Integer>() {
            {
                add(R.string.no_order);
                add(R.string.no_order);
                add(R.string.no_order);
                add(R.string.no_order);
                add(R.string.no_order);
                add(R.string.no_order);
            }
        }).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int position) {
                // Switching tabs always reloads page 1 of the chosen tab rather than keeping
                // earlier pages.
                currentTab = position;
                ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, 1);
            }

            @Override
            public void onTabEdit(int position) {
                // Handled the same way as selection: page 1 of that tab is fetched again.
                currentTab = position;
                ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, 1);
            }

            @Override
            public void onTabDelete(int position) {
                // Acts as the load-more hook: the next page is requested only while the adapter
                // reports more, e.g. current page 2 requests page 3.
                if (adapters[position].hasMore()) {
                    int nextPage = (adapters[position].getCurrentPage() + 1);
                    currentTab = position;
                    ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, nextPage);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        // First load after creation always shows page 1 of the first tab.
        currentTab = 0;

        ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, 1);
    }

    @Override
    public void showProductPage(int tab, int page, BasePagerData<ProductRecord> time) {
        // Counters are stored first so hasMore and getCurrentPage reflect this response at the
        // next load-more.
        adapters[tab].setCounts(time.getPageno(), time.getPagetotal());

        // Only page 1 calls setData(null) before appending. Later pages append after the
        // current data size.
        if (time.getPageno() == 1) {
            adapters[tab].setData(null);
        }

        adapters[tab].addItems(adapters[tab].getDataSize(), time.getList());

        // The footer stops loading in both branches; on the last page, e.g. pageno 3 of pagetotal
        // 3, it also shows the no-more text.
        if (time.getPageno() < time.getPagetotal()) {
            adapters[tab].getLoadingFooter().finishLoading();
        } else {
            adapters[tab].getLoadingFooter().finishLoading();
            adapters[tab].getLoadingFooter().showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showProductRecord(int tab, ProductRecord time) {
        // The acted-on record is removed from that tab's list and the footer's loading state ends.
        adapters[tab].removeItem(time);
        adapters[tab].getLoadingFooter().finishLoading();
    }

    @Override
    public void showProductRecordWithMessage(int tab, String message, ProductRecord item) {
        adapters[tab].removeItem(item);
        adapters[tab].getLoadingFooter().finishLoading();

        // Closes the remark dialog held in the dialog field after the row is removed.
        dialog.dismiss();
    }

    @Override
    public void showPageError(int tab, int page, int code, String message) {
        // A failed page ends the footer's loading state before the message is shown as a toast.
        adapters[tab].getLoadingFooter().finishLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showProductListError(int tab, int code, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showProductError(int tab, int action, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload page 1 of currentTab on RESULT_OK; other result codes and
        // request codes are ignored.
        switch (requestCode) {
            case REQUEST_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, 1);
                }
                break;
            case REQUEST_PAYMENT:
                if (resultCode == Activity.RESULT_OK) {
                    ((MineWarehouseProductListPresenter) getPresenter()).loadProducts(currentTab, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A still-showing dialog is closed so its window is not left attached to the destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

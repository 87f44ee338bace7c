/*
 * Loads paged order lists and confirms single orders, choosing between the group and zchou
 * endpoints. loadOrders stamps each returned record with the tab it came from. showProduct later
 * reads that stamp to pick the matching confirm call, so a record's type must already be set, as
 * loadOrders does, before it is confirmed.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineOrdersListActivity;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.network.response.BasePagerData;

import io.reactivex.Observable;

public class MineOrdersListPresenter extends BasePresenter<MineOrdersListActivity> implements OrdersListView {
    @Override
    public void loadOrders(final int tab, final Integer status, final int page) {
        // Only page 1 shows the waiting indicator; further pages load quietly.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // A null status maps to slot 0; otherwise the status itself is the slot handed back to the
        // view, so status 3 reports to position 3.
        int position = status == null ? 0 : status;
        // Tab 1 uses the group order endpoint and every other tab uses the zchou one, both at 16
        // items per page with the same status filter.
        Observable request = tab == 1 ? getApi().getGroupOrderList(page, 16, status) :
                getApi().getZchouOrderList(page, 16, status);
        subscribe(request,
                new BaseSubscriber<BasePagerData<ProductRecord>>() {
                    @Override
                    public void onSuccess(BasePagerData<ProductRecord> data, int object) {
                        for (ProductRecord product :
                                data.getList()) {
                            // The tab stamp drives routing in showProduct: a record loaded under
                            // tab 1 is later confirmed with confirmGroupOrder, any other with
                            // confirmZchouOrder.
                            product.setType(tab);
                        }
                        view.hideLoading();
                        view.onProductPage(position, data);
                    }

                    @Override
                    public void onFailure(String msg, int object) {
                        view.hideLoading();
                        view.onProductError(position, page, msg);
                    }
                });
    }

    @Override
    public void showProduct(final int position, final ProductRecord product) {
        view.showLoadingRes(R.string.waiting);
        subscribe(product.getType() == 1 ? getApi().confirmGroupOrder(product.getOid()) : getApi().confirmZchouOrder(product.getOid()),
                new BaseSubscriber<String>() {
                    @Override
                    public void onSuccess(String data, int object) {
                        view.hideLoading();
                        view.onProductRecord(position, product);
                    }

                    @Override
                    public void onFailure(String msg, int object) {
                        view.hideLoading();
                        // Failure is reported by order id rather than by list position, unlike the
                        // success path.
                        view.onProductUpdate(product.getOid(), msg);
                    }
                });
    }
}

/*
 * Loads paged product records per tab for the warehouse product list. Confirming or remarking a
 * single record is delegated to a MineProductRecordPresenter built on the same view. Each tab
 * index is translated to a server record type before the request, and every returned record is
 * stamped with type 3.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineWarehouseProductListActivity;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.network.response.BasePagerData;

public class MineWarehouseProductListPresenter extends BasePresenter<MineWarehouseProductListActivity> {
    /**
     * Created lazily on first use and then reused; it shares this presenter's view, which must
     * therefore also be a ProductRecordView.
     */
    MineProductRecordPresenter productPresenter;

    public void loadProducts(final int tab, final int page) {
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // Map the tab index to the record type requested from the server
        int type = 0;
        // Tabs 0 to 5 map to types 2, 3, 5, 6, 7 and 8, so tab 2 requests type 5; any other tab
        // leaves type 0.
        switch (tab) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 5;
                break;
            case 3:
                type = 6;
                break;
            case 4:
                type = 7;
                break;
            case 5:
                type = 8;
                break;
        }
        subscribe(getApi().getProductOrders(Integer.valueOf(type), page, 16),
                new BaseSubscriber<BasePagerData<ProductRecord>>() {
                    @Override
                    public void onFailure(String msg, int obj) {
                        view.hideLoading();
                        // The failure reports tab, page and the subscriber's integer code.
                        view.showPageError(tab, page, obj, msg);
                    }

                    @Override
                    public void onSuccess(BasePagerData<ProductRecord> data, int code) {
                        view.hideLoading();
                        // A null list is passed to the view as is instead of being iterated.
                        if (data.getList() != null) {
                            for (ProductRecord product :
                                    data.getList()) {
                                product.setType(3);
                            }
                        }
                        view.showProductPage(tab, page, data);
                    }
                });
    }

    public void showProductDetail(int position, ProductRecord record) {
        if (productPresenter == null)
            productPresenter = new MineProductRecordPresenter(view);
        productPresenter.loadProductDetail(position, record);
    }

    public void updateProduct(int position, String status, ProductRecord record) {
        if (productPresenter == null)
            productPresenter = new MineProductRecordPresenter(view);
        productPresenter.updateProductStatus(position, status, record);
    }
}

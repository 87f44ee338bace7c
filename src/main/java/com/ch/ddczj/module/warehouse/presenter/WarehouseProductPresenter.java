/*
 * Fetches one page of warehouse products for a category and keyword and gives it to a
 * ProductPageView. The category, keyword and page are passed back to the view with the result or
 * the error.
 */
package com.ch.ddczj.module.warehouse.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.warehouse.bean.WarehouseProduct;
import com.ch.ddczj.module.warehouse.contract.ProductPageView;
import com.ch.ddczj.network.response.BasePagerData;

public class WarehouseProductPresenter extends BasePresenter<ProductPageView> {

    public void loadProducts(final Long categoryId, final String keyword, final int page) {
        // Only the first page shows a loading message, but both callbacks call hideLoading for
        // every page.
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // Each page holds 16 products; page is passed as given, starting from 1.
        subscribe(getApi().searchWarehouseProducts(categoryId, keyword, page, 16)
                , new BaseSubscriber<BasePagerData<WarehouseProduct>>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        view.hideLoading();
                        view.showProductsError(categoryId, keyword, page, errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(BasePagerData<WarehouseProduct> data, int errCode) {
                        view.hideLoading();
                        ((ProductPageView) view).showProducts(categoryId, keyword, page, data);
                    }
                });
    }

}

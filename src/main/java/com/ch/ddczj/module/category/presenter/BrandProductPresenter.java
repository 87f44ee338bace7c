/*
 * Loads one page of a brand's products from the API and hands either the page or the error message
 * to the CategoryBrandActivity view.
 */
package com.ch.ddczj.module.category.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.category.CategoryBrandActivity;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.network.response.BasePagerData;

public class BrandProductPresenter extends BasePresenter<CategoryBrandActivity> implements
        ProductListPresenter {

    /**
     * Stays set across calls on this instance, so only the first loadProducts call shows the
     * loading indicator; later pages load without it.
     */
    private boolean firstLoad = true;

    @Override
    public void loadProducts(int brandId, int pageNo) {
        if (firstLoad) {
            firstLoad = false;
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getProductsByBrand(brandId, pageNo, 16), new BaseSubscriber<BasePagerData<Product>>() {
            @Override
            public void onFailure(String msg, int code) {
                // hideLoading runs on both outcomes, including later pages where no indicator was
                // shown.
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onSuccess(BasePagerData<Product> data, int code) {
                view.hideLoading();
                view.showProducts(data);
            }
        });
    }
}

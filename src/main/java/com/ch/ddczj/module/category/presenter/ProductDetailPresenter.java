/*
 * Fetches one product by id from the API, showing a loading indicator meanwhile, and passes either
 * the product or the error message to the detail view.
 */
package com.ch.ddczj.module.category.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.category.view.ProductDetailView;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> implements ProductDetailLoader {

    @Override
    public void loadProduct(long id) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getProductDetail(id), new BaseSubscriber<Product>() {
            @Override
            public void onFailure(String msg, int code) {
                // The indicator is hidden before either result is shown, on success and on
                // failure.
                view.hideLoading();
                view.showError(msg);
            }

            @Override
            public void onSuccess(Product data, int code) {
                view.hideLoading();
                view.showProduct(data);
            }
        });
    }
}

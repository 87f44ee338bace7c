/*
 * Loads categories for WarehouseFragment in two levels: the parent categories first, then the
 * children of one parent on request. Each call shows a loading message and hides it on either
 * outcome. The child call hands categoryId back with its result or error, so the view gets the
 * parent each response belongs to.
 */
package com.ch.ddczj.module.warehouse.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.warehouse.WarehouseFragment;
import com.ch.ddczj.module.warehouse.bean.Category;

import java.util.List;

public class WarehouseCategoryPresenter extends BasePresenter<WarehouseFragment> {

    public void loadCategories() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getParentCategories(), new BaseSubscriber<List<Category>>() {
            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                view.showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<Category> data, int errCode) {
                view.hideLoading();
                ((WarehouseFragment) view).showCategories(data);
            }
        });
    }

    /**
     * categoryId is final because both callbacks capture it; the view receives it unchanged
     * through showProducts or showProductsError.
     */
    public void loadChildCategories(final Long categoryId) {
        view.showLoadingRes(R.string.waiting);
        // getSubCategories takes the parent id as a Long.
        subscribe(getApi().getSubCategories(categoryId), new BaseSubscriber<List<Category>>() {
            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                view.showProductsError(categoryId, errCode, errMsg);
            }

            @Override
            public void onSuccess(List<Category> data, int errCode) {
                view.hideLoading();
                ((WarehouseFragment) view).showProducts(categoryId, data);
            }
        });
    }

}

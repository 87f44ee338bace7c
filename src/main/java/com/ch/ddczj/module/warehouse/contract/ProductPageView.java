/*
 * Declares callbacks for one page of products or its error, each echoing the category id, keyword
 * and page index of the request it answers.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.WarehouseProduct;
import com.ch.ddczj.network.response.BasePagerData;

public interface ProductPageView extends BaseView {

    void showProducts(Long categoryId, String keyword, int pageIndex, BasePagerData<WarehouseProduct> products);

    void showProductsError(Long categoryId, String keyword, int pageIndex, int errorCode, String errorMessage);
}

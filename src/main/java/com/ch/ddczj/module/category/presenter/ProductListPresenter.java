/*
 * Contract for requesting one page of products by brand id.
 */
package com.ch.ddczj.module.category.presenter;

public interface ProductListPresenter {
    void loadProducts(int brandId, int pageno);
}

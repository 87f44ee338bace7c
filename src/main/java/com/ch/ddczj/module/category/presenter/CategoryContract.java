/*
 * Category screen operations added to LoadablePresenter: categories, brands per category and paged
 * products.
 */
package com.ch.ddczj.module.category.presenter;

import com.ch.ddczj.module.mine.contract.LoadablePresenter;

public interface CategoryContract extends LoadablePresenter {
    void loadCategories();
    void loadBrands(int cate);
    void loadProducts(int brand, int pageNo);
}

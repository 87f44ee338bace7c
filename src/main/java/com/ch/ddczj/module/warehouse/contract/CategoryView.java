/*
 * Declares callbacks for showing top-level categories, subcategories under a parent id, and errors
 * with a code and message, either general or tied to one category.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.Category;

import java.util.List;

public interface CategoryView extends BaseView {


    void showError(int errorCode, String errorMessage);

    void showCategories(List<Category> categories);

    void showProducts(long parentId, List<Category> subCategories);

    void showProductsError(long categoryId, int errorCode, String errorMessage);

}

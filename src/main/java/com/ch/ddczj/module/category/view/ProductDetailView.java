/*
 * View callbacks for showing one loaded product or an error message.
 */
package com.ch.ddczj.module.category.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.category.bean.Product;

public interface ProductDetailView extends BaseView {
    void showProduct(Product product);

    void showError(String msg);
}

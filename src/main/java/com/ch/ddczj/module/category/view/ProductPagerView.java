/*
 * View callbacks for receiving a page of products or a loading error message.
 */
package com.ch.ddczj.module.category.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.network.response.BasePagerData;

public interface ProductPagerView extends BaseView {

    void showProducts(BasePagerData<Product> products);

    void showError(String msg);
}

/*
 * Callback contract for a paged activity product list: loaded pages arrive as pager data, and
 * failures report the requested page and the message.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.network.response.BasePagerData;

public interface ActivityProductListView extends BaseView {

    void showActivityProducts(BasePagerData<ActivityProduct> pagerData);

    void showActivityProductsError(int page, String message);

}

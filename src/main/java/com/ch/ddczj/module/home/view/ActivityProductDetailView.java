/*
 * Callback contract that delivers one activity product for display, or an error message if loading
 * it failed.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.ActivityProduct;

public interface ActivityProductDetailView extends BaseView {

    void showActivityProduct(ActivityProduct product);

    void showActivityError(String message);

}

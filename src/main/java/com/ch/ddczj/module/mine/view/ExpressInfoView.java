/*
 * Callbacks that show delivery tracking details for one shipment, or an error message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.ExpressInfo;

/**
 * 物流信息视图
 */
public interface ExpressInfoView extends BaseView {
    void showExpressInfo(ExpressInfo expressInfo);

    void showError(String message);
}

/*
 * Callbacks for the phone top-up screen: the first and additional option lists, a top-up result
 * with its order id and message, and errors or toasts.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;

import java.util.List;

/**
 * 话费充值视图
 */
public interface PhoneRechargeView extends BaseView {

    void showRechargeList(List<PhoneRecharge> list);

    void showRechargeResult(String orderId, String message);

    void showError(String error);

    void showToast(String message);

    void showRechargeMore(List<PhoneRecharge> list);
}

/*
 * Declares callbacks for a purchase list: the full list, one updated entry, a deletion, and
 * messages as plain strings; unlike its sibling contracts it does not extend BaseView.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.module.warehouse.bean.PurchaseBean;

import java.util.List;

/**
 * Description: 购买订单View
 */

public interface PurchaseView {


    void showPurchases(List<PurchaseBean> purchaseBeans);

   void updatePurchase(PurchaseBean purchaseBean);

    void showError(String errorMessage);

    void showToast(String toastMessage);
    //显示空状态
    void onDeleteSuccess();
}

/*
 * Loads settlement data for SettleSelectorActivity and shows a warehouse picker. loadSettleInfo
 * and loadSettleList each show a loading message and hide it on either outcome. The first passes
 * the view a single record; the second passes the whole shop list.
 */
package com.ch.ddczj.module.warehouse.presenter;

import android.app.Activity;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.PickerPresenter;
import com.ch.ddczj.module.warehouse.SettleSelectorActivity;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

public class SettleSelectorPresenter extends BasePresenter<SettleSelectorActivity> {

    /**
     * Made on the first picker request and reused after that.
     */
    private PickerPresenter warehouseDialog;

    public void loadSettleInfo() {
        view.showLoadingRes(R.string.waiting);
        // A null type is left out of the form.
        subscribe(getApi().getSettledInfoList((Integer) null), new BaseSubscriber<List<SettledInfo>>() {
            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                // Failures here go to showLoadError, while loadSettleList reports its failures
                // through showError.
                view.showLoadError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<SettledInfo> data, int errCode) {
                view.hideLoading();
                // Only the first record is used; a null or empty list gives the view null.
                if (data == null || data.size() == 0) {
                    view.setSettledInfo(null);
                } else {
                    view.setSettledInfo(data.get(0));
                }
            }
        });
    }

    public void loadSettleList() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getShopSettledList(), new BaseSubscriber<List<SettledInfo>>() {
            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                view.showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(List<SettledInfo> data, int errCode) {
                view.hideLoading();
                ((SettleSelectorActivity) view).showSettledInfos(data);
            }
        });
    }

    /**
     * Shows the warehouse names in a picker titled by new_settle_warehouse_selector; the second
     * argument is passed as null.
     */
    public void showWarehouseSelector(List<String> warehouses) {
        if (warehouseDialog == null) {
            warehouseDialog = new PickerPresenter(view);
        }
        warehouseDialog.showPicker((Activity) view, null, warehouses, R.string.new_settle_warehouse_selector);
    }

}

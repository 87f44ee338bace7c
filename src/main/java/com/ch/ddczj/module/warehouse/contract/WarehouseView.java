/*
 * Declares callbacks that report a successful submit or an error message.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;

public interface WarehouseView extends BaseView {

    void showError(String message);

    //显示空状态
    void onSubmitSuccess();

}

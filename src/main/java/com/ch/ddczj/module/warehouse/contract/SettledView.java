/*
 * Declares callbacks that deliver either a list of settled-info records or a single record, with
 * separate callbacks for a load failure and for other errors.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

public interface SettledView extends BaseView {

   void showSettledInfos(List<SettledInfo> settledInfos);

   void setSettledInfo(SettledInfo settledInfo);

    void showLoadError(int errorCode, String errorMessage);

    void showError(int errorCode, String errorMessage);
}

package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

/**
 * View for settled entries. Server-side and request-side failures come through separate callbacks,
 * each with a code and a message.
 */
public interface SettledView extends BaseView {

   void showSettledList(List<SettledInfo> settledInfos);

   void showSettled(SettledInfo settledInfo);

    void showServerError(int errorCode, String errorMessage);

    void showRequestError(int errorCode, String errorMessage);
}

/*
 * Callbacks for a lucky-draw participation screen: show one participation record and a page of
 * prize records, report record-list errors or general errors, show toasts and signal success.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 参与抽奖记录视图
 */
public interface UserRecordView extends BaseView {
    void showUserRecord(UserRecord userRecord);

    void showPrizeRecords(BasePagerData<PrizeRecord> data);

    void showRecordError(int errorCode, String errorMessage);

    void showError(String errorMessage);

    void showToast(String message);

    void showSuccess();
}

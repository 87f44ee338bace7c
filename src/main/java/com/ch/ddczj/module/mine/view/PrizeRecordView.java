/*
 * Callbacks that deliver a page of lucky-draw prize records, or an error code and message when
 * loading fails.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 幸运抽奖记录视图
 */
public interface PrizeRecordView extends BaseView {
    void showPrizeRecords(BasePagerData<PrizeRecord> data);

    void showPrizeError(int errorCode, String errorMessage);
}

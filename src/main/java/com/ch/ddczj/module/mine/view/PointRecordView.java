/*
 * Callbacks that deliver a page of points records, or an error code and message when loading
 * fails.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.PointRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 积分记录视图
 */
public interface PointRecordView extends BaseView {
    void showPointRecords(BasePagerData<PointRecord> data);

    void showPointError(int errorCode, String errorMessage);
}

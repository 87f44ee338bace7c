package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 抢购记录视图
 */
public interface RushBuyingRecordView extends BaseView {
    //抢购记录分页
    void showRushBuyingRecords(Integer type, int page, BasePagerData<RushBuyingRecord> pagerData);

    //显示记录错误
    void showRushBuyingError(Integer type, int errorCode, String errorMessage);
}

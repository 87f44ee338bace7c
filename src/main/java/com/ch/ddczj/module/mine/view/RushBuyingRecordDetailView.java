/*
 * Callbacks that show one flash-sale record's details, or an error message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;

/**
 * 抢购记录详情视图
 */
public interface RushBuyingRecordDetailView extends BaseView {
    void showRecordDetail(RushBuyingRecordDetail detail);

    void showError(String error);
}

/*
 * Callbacks that show one lucky-draw participation record, or an error message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.UserRecord;

/**
 * 参与抽奖记录详情视图
 */
public interface UserRecordDetailView extends BaseView {
    void showUserRecord(UserRecord userRecord);

    void showError(String errorMessage);
}

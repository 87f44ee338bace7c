/*
 * Callbacks for editing a lucky-draw participation record: show the record or show an error.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.UserRecord;

/**
 * 参与抽奖记录编辑视图
 */
public interface UserRecordEditView extends BaseView {
    //显示参与抽奖记录
    void showUserRecord(UserRecord userRecord);

    void showError(String text);
}

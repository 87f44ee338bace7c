/*
 * Callbacks that deliver settlement entries for a given type, or an error for that type with its
 * message and code.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

/**
 * 入驻信息视图
 */
public interface SettledInfoView extends BaseView {
    void showSettledInfos(int type, List<SettledInfo> settledInfos);

    //展示入驻错误
    void showSettledError(int type, String message, int errorCode);
}

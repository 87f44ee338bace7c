/*
 * Declares callbacks to show the stored search history, add entries to it, and clear the displayed
 * list.
 */
package com.ch.ddczj.module.warehouse.contract;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;

import java.util.List;

public interface SearchHistoryView extends BaseView {

    void showHistory(List<SearchHistory> histories);

    void addHistory(List<SearchHistory> searchHistories);

    //显示空状态
    void clearHistoryList();
}

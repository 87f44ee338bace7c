/*
 * Connects WarehouseSearchActivity to the stored search history and reads and writes the database
 * synchronously.
 */
package com.ch.ddczj.module.warehouse.presenter;

import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.warehouse.WarehouseSearchActivity;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;

public class WarehouseSearchPresenter extends BasePresenter<WarehouseSearchActivity> {

    public void loadHistory() {
        ((WarehouseSearchActivity) view).showHistory(SearchHistory.getHistory());
    }

    /**
     * After saving, the whole list is read again, newest first, and passed to addHistory, not just
     * the new entry.
     */
    public void saveHistory(SearchHistory searchHistory) {
        SearchHistory.updateHistory(searchHistory);
        ((WarehouseSearchActivity) view).addHistory(SearchHistory.getHistory());
    }

    public void clearHistory() {
        SearchHistory.clearHistory();
        // Completion of the clear is reported through clearHistoryList.
        view.clearHistoryList();
    }

}

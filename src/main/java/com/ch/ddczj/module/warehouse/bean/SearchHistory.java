/*
 * Search-history record stored through greenDAO. The static methods reach SearchHistoryDao through
 * the shared DaoManager session to read every row newest first, save one row, or delete all rows.
 * WarehouseSearchPresenter calls them synchronously on its own thread.
 */
package com.ch.ddczj.module.warehouse.bean;

import com.ch.ddczj.db.BaseBean;
import com.ch.ddczj.db.DaoManager;
import com.ch.ddczj.db.greendao.SearchHistoryDao;

import java.util.List;

/**
 * Description: 搜索历史
 */
public class SearchHistory extends BaseBean {

    /**
     * Row key; greenDAO's save inserts the row when this is null and updates the existing row
     * otherwise.
     */
    public Long sid;

    public String name;

    /**
     * Sort key for getHistory, which orders by it descending, so the newest entry comes first.
     */
    public long time;

    public SearchHistory(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public SearchHistory(Long sid, String name, long time) {
        this.sid = sid;
        this.name = name;
        this.time = time;
    }

    public SearchHistory() {
    }

    public Long getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static List<SearchHistory> getHistory() {
        return DaoManager.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder().orderDesc(SearchHistoryDao.Properties.time).list();
    }

    /**
     * Null input is ignored and never reaches save.
     */
    public static void updateHistory(SearchHistory searchHistory) {
        if (searchHistory != null) {
            DaoManager.getInstance().getDaoSession().getSearchHistoryDao().save(searchHistory);
        }
    }

    public static void clearHistory() {
        DaoManager.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }
}

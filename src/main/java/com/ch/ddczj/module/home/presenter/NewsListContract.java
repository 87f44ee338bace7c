/*
 * Declares one operation: loading a numbered page of news.
 */
package com.ch.ddczj.module.home.presenter;

public interface NewsListContract {
    void loadNewsList(int page);
}

/*
 * Callback contract for a paged news list; errors report the page that was requested.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.network.response.BasePagerData;

public interface NewsListView extends BaseView {

    void showNewsList(BasePagerData<News> pagerData);

    void showNewsListError(int page, String message);

}

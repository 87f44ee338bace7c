/*
 * Callback contract that shows one news item, or an error message if it failed to load.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.News;

public interface NewsDetailView extends BaseView {

    void showNewsDetail(News news);

    void showNewsError(String message);

}

/*
 * Callbacks for exhibition lists: a page of results keyed by page number, or an error carrying a
 * request code, an error code and a message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 展会视图
 */
public interface ExhibitionView extends BaseView {
    void showExhibitions(int page, BasePagerData<Exhibition> pagerData);

    void showExhibitionError(int what, int errorCode, String errorMessage);
}

/*
 * Callback contract for a paged exhibition list; each result is one page of pager data, and errors
 * carry the requested page number.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.network.response.BasePagerData;

public interface ExhibitionListView extends BaseView {

    void showExhibitions(BasePagerData<Exhibition> pagerData);

    void showExhibitionsError(int page, String message);

}

/*
 * Callback contract that delivers one exhibition for display, or an error message when it could
 * not be loaded.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.home.bean.Exhibition;

public interface ExhibitionDetailView extends BaseView {

    void showExhibition(Exhibition exhibition);

    void showExhibitionError(String message);

}

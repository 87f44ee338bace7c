/*
 * Callbacks the exhibition presenter uses to report ticket lookups, bookings and their error
 * messages.
 */
package com.ch.ddczj.module.exhibition.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;

public interface ExhibitionView extends BaseView {
    void showTicket(ExhibitionTicket ticket);

    void showBookedTicket(ExhibitionTicket ticket);

    void showLoadError(String message);

    void showBookError(String message);
}

/*
 * View callbacks through which a community dialog reports success or shows a notice message.
 */
package com.ch.ddczj.module.community.view;

import com.ch.ddczj.base.view.BaseView;

public interface CommunityDialogView extends BaseView {

    void showSuccess();

    void showNotice(String message);
}

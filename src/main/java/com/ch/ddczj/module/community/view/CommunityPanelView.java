/*
 * View callbacks through which a community panel shows a notice message or reports success.
 */
package com.ch.ddczj.module.community.view;

import com.ch.ddczj.base.view.BaseView;

public interface CommunityPanelView extends BaseView {

    void showNotice(String message);

    void showSuccess();
}

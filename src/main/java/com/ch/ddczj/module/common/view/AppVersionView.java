/*
 * View contract for showing an application version and a message built from an app host string.
 */
package com.ch.ddczj.module.common.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.common.bean.AppVersion;

public interface AppVersionView extends BaseView {

    void showMessage(String appHost);

    void showAppVersion(AppVersion version);
}

/*
 * View callbacks for a submit flow: one reports an error message and one reports success.
 */
package com.ch.ddczj.module.settled.view;

import com.ch.ddczj.base.view.BaseView;

public interface SettledSubmitView extends BaseView {

    void showSubmitError(String error);

    void onSubmitSuccess();
}

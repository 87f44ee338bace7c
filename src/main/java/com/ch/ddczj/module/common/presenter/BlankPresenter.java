/*
 * Presenter for a StatusView whose onError callback ignores the action it receives.
 */
package com.ch.ddczj.module.common.presenter;

import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.view.StatusView;

public class BlankPresenter extends BasePresenter<StatusView> implements ErrorCallback {
    @Override
    public void onError(String action) {
    }
}

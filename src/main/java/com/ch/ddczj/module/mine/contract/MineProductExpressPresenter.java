/*
 * Fetches delivery tracking information for one item and shows it, or the error message, in the
 * view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineProductExpressActivity;
import com.ch.ddczj.module.mine.bean.ExpressInfo;

/**
 * 获取快递信息展示
 */

public class MineProductExpressPresenter extends BasePresenter<MineProductExpressActivity> {
    /**
     * Id and type go to getExpressInfo unchanged. type is a boxed Integer passed as given, and a
     * loading indicator covers every request.
     */
    public void loadExpressInfo(long Id, Integer type) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getExpressInfo(Id,type), new BaseSubscriber<ExpressInfo>() {
            @Override public void onSuccess(ExpressInfo data, int code) {
                view.hideLoading();
                view.showExpressInfo(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}

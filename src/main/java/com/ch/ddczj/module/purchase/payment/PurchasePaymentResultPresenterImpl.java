/*
 * Loads the reward code for a payment id and shows it as the payment result, or shows the server
 * error. The waiting indicator is hidden in both cases.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.purchase.PurchasePaymentResultActivity;

public class PurchasePaymentResultPresenterImpl extends BasePresenter<PurchasePaymentResultActivity> implements PaymentResultPresenter {

    @Override
    public void loadPaymentResult(long id) {
        view.showLoadingRes(R.string.waiting);
        addSubscription(getApi().getRewardCode(id),new BaseSubscriber<String>(){
            @Override
            public void onSuccess(String data, int code) {
                handleSuccess(data,code);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }

            // Reached from onSuccess. It hides the indicator and passes the reply string unchanged
            // to showPaymentResult; the code is not used.
            public void handleSuccess(String data, int code){
                view.hideLoading();
                view.showPaymentResult(data);
            }
        });
    }
}

/*
 * Sends a WeChat payment response to the presenter and view registered last. setCallback stores
 * the presenter, view and order id on the single shared instance, and onPayResult later chooses
 * what to do from the response's errCode. Both methods are synchronized, so a response never sees
 * a half-updated registration.
 */
package com.ch.ddczj.utils;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.module.common.presenter.PaymentPresenter;
import com.ch.ddczj.module.common.view.PaymentView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResultHandler {
	private static PayResultHandler instance;
	private PaymentPresenter listener;
	private PaymentView callback;
	private long orderId;

	private PayResultHandler() {
	}

	public static PayResultHandler getInstance() {
		if (instance == null) {
			synchronized (PayResultHandler.class) {
				if (instance == null)
					instance = new PayResultHandler();
			}
		}
		return instance;
	}

	public synchronized void setCallback(PaymentPresenter listener, PaymentView callback, long orderId) {
		this.callback = callback;
		this.orderId = orderId;
		this.listener = listener;
	}

	public synchronized void onPayResult(BaseResp resp) {
		// With no view registered, the response is ignored without logging.
		if(callback != null){
			LogUtils.logError("WXPay======>" + resp.errCode);
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					if(listener != null){
						// Success reports status 2 with the stored order id. Cancellation and
						// every other code go back through onOrderCreated and show a failure
						// message from string resources.
						listener.onPayResult(2, orderId);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					if (listener != null) {
						listener.onOrderCreated(orderId);
					}
					callback.showFailure(ThisApp.getInstance().getString(R.string.payment_canceled));
					break;
				default:
					if (listener != null) {
						listener.onOrderCreated(orderId);
					}
					callback.showFailure(ThisApp.getInstance().getString(R.string.payment_failed));
					break;
			}
		}
	}
}

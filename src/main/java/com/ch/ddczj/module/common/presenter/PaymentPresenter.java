/*
 * Runs Alipay and WeChat Pay payments for an Activity-backed PaymentView, from a phone-state and
 * storage permission request through to the outcome. Each pay-info method shows a loading
 * indicator and asks PermissionManager for permissions. Once they are granted, it makes the SDK
 * call on an io thread and handles the result on the main thread. Any failure, denial or
 * unsuccessful status calls onOrderCreated, which asks the server to cancel the order unless
 * onPayChecked has turned that off. Alipay statuses that need a server check go through
 * onPayResult with payType 1, and detachView disposes the latest Rx subscription.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.view.PaymentView;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPay;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.LogUtils;
import com.ch.ddczj.utils.PayResultHandler;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PaymentPresenter extends BasePresenter<PaymentView> implements PaymentCallback {
    /**
     * Set by onSubscribe of whichever payment stream started last. Both the Alipay and WeChat
     * flows write here, so an earlier subscription is replaced and only the newest one is disposed
     * in detachView.
     */
    Disposable disposable;
    /**
     * Gate read by onOrderCreated: while true, which is the default, failed payments send a
     * cancelPay request; onPayChecked overwrites it.
     */
    boolean enabled = true;

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    @Override
    public void onAliPayInfo(final AliPaymentInfo payInfo) {
        // The view is cast to Activity here and to PermissionRequester below, so the PaymentView
        // passed to the constructor must be both, or these casts throw ClassCastException.
        final Activity activity = (Activity)view;
        view.showLoadingRes(R.string.waiting);
        // The payment only starts in onGranted. Both denial callbacks cancel the order, clear the
        // loading indicator and show the settings dialog built from the storage permission text.
        PermissionManager.getInstance().request((PermissionRequester)view,
                new PermissionCallback() {
                    @Override
                    public void onGranted(boolean isAlwaysDenied) {
                        // payV2 blocks until the Alipay flow returns, so the task is subscribed on
                        // Schedulers.io() and observed on the main thread, where the view is
                        // updated.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                                try {
                                    PayTask aliPay = new PayTask(activity);
                                    Map<String, String> aliResult = aliPay.payV2(payInfo.getPayinfo(), true);
                                    // Only the resultStatus entry of the result map is emitted, as
                                    // a string; any exception from PayTask is turned into onError
                                    // instead.
                                    String status = aliResult.get("resultStatus");
                                    e.onNext(status);
                                }catch (Exception ex) {
                                    ex.printStackTrace();
                                    e.onError(ex);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        view.hideLoading();
                                        // The status string is parsed back to an int for the
                                        // switch. For example, "6001" becomes 6001, which cancels
                                        // the order and shows the payment_canceled text.
                                        int result = Integer.parseInt(String.valueOf(value));
                                        // Statuses 9000, 8000 and 6004 are not decided locally:
                                        // they go to onPayResult, which asks the server for the
                                        // order's state. Every other status cancels the order
                                        // through onOrderCreated and shows a toast, and unlisted
                                        // values fall to the default message.
                                        switch (result) {
                                            case 9000:
                                            case 8000:
                                            case 6004:
                                                onPayResult(1, payInfo.getPayid());
                                                break;
                                            case 5000://重复支付
                                                onOrderCreated(payInfo.getPayid());
                                                view.showToast("重复请求");
                                                break;
                                            case 6001:
                                                onOrderCreated(payInfo.getPayid());
                                                view.showToast(activity.getString(R.string.payment_canceled));
                                                break;
                                            case 6002:
                                                onOrderCreated(payInfo.getPayid());
                                                view.showToast("网络连接错误");
                                                break;
                                            case 4000:
                                                onOrderCreated(payInfo.getPayid());
                                                view.showToast(activity.getString(R.string.payment_failed));
                                                break;
                                            default:
                                                onOrderCreated(payInfo.getPayid());
                                                view.showToast("遇到未知错误，支付失败");
                                                break;
                                        }
                                    }

                                    // Covers exceptions thrown by PayTask: the order is cancelled,
                                    // the loading indicator is hidden and the exception message is
                                    // shown as a toast.
                                    @Override
                                    public void onError(Throwable e) {
                                        onOrderCreated(payInfo.getPayid());
                                        view.hideLoading();
                                        view.showToast(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        onOrderCreated(payInfo.getPayid());
                        view.hideLoading();
                        DialogUtil.showPermissionSettingsDialog(activity.getString(R.string.permission_storage));
                    }

                    @Override
                    public void onDenied(List<String> grantedList, List<String> deniedList) { //已获取权限、被拒绝权限
                        onOrderCreated(payInfo.getPayid());
                        view.hideLoading();
                        DialogUtil.showPermissionSettingsDialog(activity.getString(R.string.permission_storage));
                    }
                }, Permission.PHONE_READ_PHONE_STATE, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    IWXAPI wxApi;

    @Override
    public void onWxPayInfo(final WXPaymentInfo wxPayInfo) {
        view.showLoadingRes(R.string.waiting);
        PermissionManager.getInstance().request((PermissionRequester)view,
                new PermissionCallback() {
                    @Override
                    public void onGranted(boolean isAlwaysDenied) {
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                                try {
                                    wxApi = WXAPIFactory.createWXAPI((Context) view,
                                            "YOUR_WECHAT_APP_ID");
                                    // Both checks end the stream with onError before any request
                                    // is built, so the observer cancels the order and shows the
                                    // message through showFailure.
                                    if(!wxApi.isWXAppInstalled()) {
                                        e.onError(new Throwable("没有安装微信"));
                                        return;
                                    }
                                    // Build.PAY_SUPPORTED_SDK_INT is the WeChat SDK constant for
                                    // the lowest app API level that supports payment; an installed
                                    // app below it is rejected.
                                    if(wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
                                        e.onError(new Throwable("当前微信版本不支持支付功能"));
                                        return;
                                    }
                                    // Registered before sendReq, handing PayResultHandler this
                                    // presenter, the view and the pay id.
                                    PayResultHandler.getInstance().setCallback(PaymentPresenter.this, view,
                                            wxPayInfo.getPayid());
                                    WXPay wxPay = wxPayInfo.getPayinfo();
                                    PayReq req = new PayReq();
                                    req.appId = wxPay.getAppid();
                                    req.partnerId = wxPay.getPartnerid();
                                    req.prepayId = wxPay.getPrepayid();
                                    req.nonceStr = wxPay.getNoncestr();
                                    req.timeStamp = wxPay.getTimestamp();
                                    req.packageValue = wxPay.getPackage_();
                                    req.sign = wxPay.getSign();
                                    e.onNext(wxApi.sendReq(req));
                                }catch (Exception ex) {
                                    ex.printStackTrace();
                                    e.onError(ex);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                    }

                                    @Override
                                    public void onNext(Object value) {
                                        view.hideLoading();
                                        // The emitted value is the boolean from sendReq. True only
                                        // clears the loading indicator; false cancels the order
                                        // and shows payment_failed through showFailure.
                                        boolean result = (boolean)value;
                                        if(!result) {
                                            onOrderCreated(wxPayInfo.getPayid());
                                            view.showFailure(((Activity)view).getString(R.string.payment_failed));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Reached when the WeChat app is missing, its version is
                                        // unsupported or the task throws; the Throwable's message
                                        // is what the user sees.
                                        onOrderCreated(wxPayInfo.getPayid());
                                        view.hideLoading();
                                        view.showFailure(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        onOrderCreated(wxPayInfo.getPayid());
                        view.hideLoading();
                        DialogUtil.showPermissionSettingsDialog(((Activity)view).getString(R.string.permission_storage));
                    }

                    @Override
                    public void onDenied(List<String> grantedList, List<String> deniedList) { //已获取权限、被拒绝权限
                        onOrderCreated(wxPayInfo.getPayid());
                        view.hideLoading();
                        DialogUtil.showPermissionSettingsDialog(((Activity)view).getString(R.string.permission_storage));
                    }
                }, Permission.PHONE_READ_PHONE_STATE, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    @Override
    public void onPayChecked(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onOrderCreated(final long orderId) {
        if(enabled) {
            subscribe(getApi().cancelPay(orderId), new BaseSubscriber() {
                @Override
                public void onSuccess(Object data, int total) {
                    // The result is only logged: success data is cast to String and a failure is
                    // logged with its message, so callers get no signal either way.
                    onCancelSuccess((String) data, total);
                }

                @Override
                public void onFailure(String message, int code) {
                    LogUtils.logError("cancelPay failed:" + message);
                }

                public void onCancelSuccess(String data, int total) {
                    LogUtils.logDebug("cancelPay success:" + orderId);
                }
            });
        }
    }

    @Override
    public void onPayResult(final int payType, final long orderId) {
        final Activity activity = (Activity)view;
        view.showLoadingRes(R.string.payment_check_result);
        subscribe(getApi().getPayResult(orderId), new BaseSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer data, int total) {
                view.hideLoading();
                if(payType == 1) {
                    if(data.intValue() == 1) {
                        view.onPayCancelled(orderId);
                    }else {
                        view.showToast(activity.getString(R.string.payment_failed));
                    }
                }else {
                    if(data.intValue() == 1) {
                        view.onPayFailed(orderId);
                    }else {
                        view.showFailure(activity.getString(R.string.payment_failed));
                    }
                }
            }

            // When the check request itself fails, the view is still told through onPayCancelled
            // or onPayFailed according to payType, without a message.
            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                if(payType == 1) {
                    view.onPayCancelled(orderId);
                }else {
                    view.onPayFailed(orderId);
                }
            }
        });
    }

    @Override
    public void detachView() {
        if(disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.detachView();
    }
}

/*
 * Observes BaseResponse-wrapped replies and funnels every outcome into two abstract callbacks.
 * onNext hands the response to handleResponse, which sends code 0 to onSuccess and any other code,
 * with the server's message, to onFailure. onError turns transport exceptions into localized
 * messages with local negative codes or HTTP status codes. On a 401 it also logs the user out,
 * posts a sticky PushMessageStateEvent(false) and opens LoginActivity. unsubscribe sets the
 * canceled flag and disposes the Disposable kept from onSubscribe, after which both paths drop
 * results.
 */
package com.ch.ddczj.base.data;

import android.content.Intent;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.network.response.BaseResponse;
import com.ch.ddczj.utils.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Observes the Observable that every ApiService method returns.
 */
public abstract class BaseSubscriber<T> implements Observer<BaseResponse<T>> {

    /*
     *  通用错误码设置
     */
    public static final int SUCCESS_CODE = 0;
    /**
     * The negative client-side codes cannot collide with the success code 0 or with the HTTP
     * statuses 400, 401 and 404 below.
     */
    public static final int UNKNOWN_ERROR_CODE = -100;
    public static final int NETWORK_ERROR_CODE = -101;
    public static final int TIMEOUT_ERROR_CODE = -102;

    public static final int NOT_FOUND_CODE = 404;
    public static final int BAD_REQUEST_CODE = 400;
    public static final int UNAUTHORIZED_CODE = 401;
    /**
     * Not an HTTP status. onError reports it for any HTTP status other than 404, 400 and 401, so a
     * 500 reaches onFailure as 999.
     */
    public static final int SERVER_ERROR_CODE = 999;

    private Disposable subscription;
    /**
     * Set to true only by unsubscribe and reset by onSubscribe, so subscribing this instance again
     * turns its callbacks back on.
     */
    private boolean canceled;

    @Override
    public void onSubscribe(Disposable s) {
        subscription = s;
        canceled = false;
    }

    @Override
    public void onNext(BaseResponse<T> o) {
        BaseResponse<T> response = (BaseResponse<T>) o;
        handleResponse(response);
    }

    @Override
    public void onError(Throwable ex) {
        if (canceled) return;

        // The connectivity check runs first. With no network, any exception, even a timeout, is
        // reported as no connection with code -101.
        if (!NetworkUtils.isConnected(ThisApp.getInstance())) {
            onFailure(ThisApp.getInstance().getString(R.string.network_no_connection), NETWORK_ERROR_CODE);
        } else if (ex instanceof ConnectException) {
            onFailure(ThisApp.getInstance().getString(R.string.network_no_connection), NETWORK_ERROR_CODE);
        } else if (ex instanceof UnknownHostException) {
            onFailure(ThisApp.getInstance().getString(R.string.network_unknown_server), NETWORK_ERROR_CODE);
        } else if (ex instanceof SocketTimeoutException) {
            onFailure(ThisApp.getInstance().getString(R.string.network_connection_timeout), TIMEOUT_ERROR_CODE);
        } else if (ex instanceof HttpException) {
            switch (((HttpException) ex).code()) {
                case NOT_FOUND_CODE:
                    onFailure(ThisApp.getInstance().getString(R.string.network_unknown_server), NOT_FOUND_CODE);
                    break;
                case BAD_REQUEST_CODE:
                    onFailure(ThisApp.getInstance().getString(R.string.network_invalid_parameters), BAD_REQUEST_CODE);
                    break;
                case UNAUTHORIZED_CODE:
                    onFailure(ThisApp.getInstance().getString(R.string.network_no_authority), UNAUTHORIZED_CODE);
                    // userInfo is mutable static state and may be null. logout() is called only
                    // for a user who is currently logged in.
                    if (Constants.AppConfig.userInfo != null && Constants.AppConfig.userInfo.getIsLogin()) {
                        Constants.AppConfig.userInfo.logout();
                    }
                    // Posted sticky, so subscribers that register later, such as the login screen,
                    // still receive the state.
                    EventBus.getDefault().postSticky(new PushMessageStateEvent(false));
                    Intent intent = new Intent(ThisApp.getInstance(), LoginActivity.class);
                    // Needed because the activity is started from the application context rather
                    // than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ThisApp.getInstance().startActivity(intent);
                    break;
                default:
                    onFailure(ThisApp.getInstance().getString(R.string.network_unknown_error), SERVER_ERROR_CODE);
                    break;
            }
        } else {
            // The message may be null, because getMessage() of an arbitrary Throwable can return
            // null.
            onFailure(ex.getMessage(), UNKNOWN_ERROR_CODE);
        }
        // Runs after every branch, but not after a cancellation, which returns early.
        ex.printStackTrace();
    }

    @Override
    public void onComplete() {

    }

    public void handleResponse(BaseResponse<T> response) {
        // Responses that arrive after unsubscribe are dropped here, so neither callback fires.
        if (canceled) return;

        if (response.getCode() == SUCCESS_CODE) {
            onSuccess(response.getData(), response.getCode());
        } else {
            onFailure(response.getMsg(), response.getCode());
        }
    }

    public void unsubscribe() {
        canceled = true;
        // If unsubscribe runs before onSubscribe, there is nothing to dispose, but the flag still
        // suppresses any later result.
        if (subscription != null) subscription.dispose();
    }

    /**
     * The code passed here is always SUCCESS_CODE (0), since handleResponse calls this only for
     * that code.
     */
    public abstract void onSuccess(T data, int code);

    /**
     * The code is either the server's own code from handleResponse, or one of the local values
     * from onError: -100, -101, -102, 400, 401, 404 or 999.
     */
    public abstract void onFailure(String message, int code);
}

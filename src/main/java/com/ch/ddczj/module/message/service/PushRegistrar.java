/*
 * Wraps XG push registration in a process-wide singleton. register or registerAccount starts
 * device registration, binding to an account when one is given. On success, RegisterCallback
 * stores the returned token in Constants.AppConfig and, two seconds later on the main thread, sets
 * the "PRO_TAG" tag. unregister deletes that tag and then unregisters the device.
 */
package com.ch.ddczj.module.message.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.utils.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class PushRegistrar {
    private static final String TAG = "a";
    private static PushRegistrar instance;
    private Context context;

    /**
     * Turns off SDK debug output and requests the token as soon as the instance exists.
     */
    private PushRegistrar(Context context) {
        this.context = context;
        XGPushConfig.enableDebug(this.context, false);
        XGPushConfig.getToken(this.context);
    }

    /**
     * A double-checked lock creates the instance once; the context from the first call is kept,
     * and the context argument of every later call is ignored.
     */
    public static PushRegistrar getInstance(Context context) {
        if (instance == null) {
            synchronized (PushRegistrar.class) {
                if (instance == null) {
                    instance = new PushRegistrar(context);
                }
            }
        }
        return instance;
    }

    public void register() {
        registerAccount(null);
    }

    public void registerAccount(String account) {
        // A null or empty account takes plain device registration; otherwise the device is bound
        // to the account. Both paths report through a RegisterCallback that remembers the account
        // for logging.
        if (TextUtils.isEmpty(account)) {
            XGPushManager.registerPush(context, new RegisterCallback(null));
        } else {
            XGPushManager.bindAccount(context, account, new RegisterCallback(account));
        }
        // 获取token
        XGPushConfig.getToken(context);
    }

    public void unregister() {
        XGPushManager.deleteTag(context, "PRO_TAG");
        XGPushManager.unregisterPush(context.getApplicationContext());
    }

    public final class RegisterCallback implements XGIOperateCallback {
        private String account;

        public RegisterCallback(String account){
            this.account = account;
        }

        @Override
        public void onSuccess(Object o, int i) {
            // The tag is applied 2000 ms later on the main looper, not inside the callback itself.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    XGPushManager.setTag(context, "PRO_TAG");
                }
            },2000);
            LogUtils.logError(String.format("%s->startPushService->onSuccess=>account:%s,token:%s", TAG, String.valueOf(account), o));
            // The success data is cast to String and saved as the push token; a non-String payload
            // would throw ClassCastException here.
            Constants.AppConfig.setPushToken((String)o);
        }

        @Override
        public void onFail(Object o, int i, String s) {
            // Failures are only logged with the account, error code and message; no retry is made.
            LogUtils.logError(String.format("%s->startPushService->onFail=>account:%s,errorCode:%d,errorMsg:%s", TAG, String.valueOf(account), i, s));
        }
    }
}

package com.ch.ddczj;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.message.service.PushRegistrar;
import com.ch.ddczj.network.WifiStateReceiver;
import com.ch.ddczj.utils.app.MessageManager;

/**
 * The application: holds the process-wide instance, then starts IM, push and the network receiver.
 */
public class ThisApp extends Application {

    private static ThisApp instance;

    public static ThisApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MessageManager.getInstance().init(this);
        MessageManager.getInstance().addConnectionListener(this, null);
        if (Constants.AppConfig.userInfo != null && Constants.AppConfig.userInfo.getIsLogin()) {
            PushRegistrar.getInstance(this).registerAccount(Constants.AppConfig.userInfo.getMobile());
        } else {
            PushRegistrar.getInstance(this).register();
        }
        registerReceiver(new WifiStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}

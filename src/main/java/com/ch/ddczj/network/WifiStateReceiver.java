/*
 * Listens for system connectivity-change broadcasts and reads the NetworkInfo extra attached to
 * each one. From its state, it registers or unregisters push delivery through PushRegistrar.
 */
package com.ch.ddczj.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.message.service.PushRegistrar;

/**
 * Registers push for the user's mobile when any network type reaches CONNECTED, and unregisters on
 * DISCONNECTED when no connectivity remains. Intermediate states cause no action.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    public WifiStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast other than a connectivity change is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        
        NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        // A broadcast without network info causes no action.
        if(netInfo!=null){
            if(netInfo.getType() == ConnectivityManager.TYPE_WIFI && NetworkInfo.State.CONNECTED != netInfo.getState()) {
                NetworkInfo.State state = NetworkInfo.State.DISCONNECTED;
                netInfo.getState();
            }
            if(NetworkInfo.State.CONNECTED == netInfo.getState()) {
                // The mobile number is read from the static user info at broadcast time, so that
                // user info must already be loaded before connectivity broadcasts arrive.
                PushRegistrar.getInstance(context).registerAccount(Constants.AppConfig.userInfo.getMobile());
            }else if (NetworkInfo.State.DISCONNECTED == netInfo.getState()
                    && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)){
                // Requiring the no-connectivity extra means that losing Wi-Fi while another
                // network is still up does not unregister.
                PushRegistrar.getInstance(context).unregister();
            }
        }


    }

}

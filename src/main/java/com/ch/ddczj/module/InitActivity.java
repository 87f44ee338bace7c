/*
 * Uses the battery broadcast as a trigger that fires once the receiver is registered. Its receiver
 * copies this activity's launch URI into a new intent for the splash screen, starts it and
 * finishes. onDestroy unregisters the receiver once and clears the field.
 */
package com.ch.ddczj.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ch.ddczj.utils.LogUtils;

/**
 * Entry screen that forwards to the splash screen, with the launch data,
 * once the sticky battery broadcast has been received.
 */
public class InitActivity extends AppCompatActivity {

    BroadcastReceiver batteryReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logError("PushService =====> InitActivity onCreate");
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last value at
        // once, and onReceive runs right after registration.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.logError("PushService =====> 收到电池广播");
                Intent splashIntent = new Intent(InitActivity.this, SplashActivity.class);
                // Carrying the data URI over lets SplashActivity read push parameters from it.
                splashIntent.setData(getIntent().getData());
                startActivity(splashIntent);
                finish();
            }
        };
        registerReceiver(batteryReceiver, batteryFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset stop a second unregister, which would throw
        // IllegalArgumentException for a receiver that is no longer registered.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

}

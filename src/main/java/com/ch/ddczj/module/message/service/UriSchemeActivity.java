package com.ch.ddczj.module.message.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ch.ddczj.module.message.bean.PushMessage;
import com.ch.ddczj.module.message.bean.PushMessageEvent;
import com.ch.ddczj.utils.app.AppManager;

import org.greenrobot.eventbus.EventBus;

public class UriSchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMessage();
        // Finishing right after dispatch means this activity never presents its own UI.
        finish();
    }

    private void openMessage() {
        PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra("message");
        if (pushMessage == null) {
            return;
        }
        // An empty activity stack means no screen is alive to receive an event, so the app is
        // started through the scheme URL with msgid, type and encoded title instead.
        if (AppManager.getInstance().getStackSize() == 0) {
            String parameters = "msgid=" + pushMessage.getMsgid() + "&type=" + pushMessage.getType() + "&title=" + Uri.encode(pushMessage.getTitle());
            Uri uri = Uri.parse("ddczj://uri.activity?" + parameters);
            Intent intent = new Intent("com.ch.ddczj.schemeurl.activity");
            intent.setData(uri);
            startActivity(intent);
        } else {
            if (!AppManager.isAppForeground(this)) {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            }
            // Sticky posting keeps the event for subscribers that register after the post, such as
            // a screen resumed by the move to front.
            EventBus.getDefault().postSticky(new PushMessageEvent(pushMessage));
        }
    }
}

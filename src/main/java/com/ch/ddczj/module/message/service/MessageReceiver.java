/*
 * Receives callbacks from the Tencent XG push SDK and turns pass-through messages into in-app
 * events or system notifications. Register, unregister, tag and notification-shown results are
 * only logged, and each returns early when the SDK passes a null context or result. onTextMessage
 * parses the message's custom content as a PushMessage. When the app is in the foreground it posts
 * a PushMessageEvent on the default EventBus. Otherwise it builds a notification whose tap target
 * comes from createContentIntent, which routes through either the ddczj scheme URI or
 * UriSchemeActivity, depending on whether a task of this app is found running.
 */
package com.ch.ddczj.module.message.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ch.ddczj.R;
import com.ch.ddczj.module.message.bean.PushMessage;
import com.ch.ddczj.module.message.bean.PushMessageEvent;
import com.ch.ddczj.utils.LogUtils;
import com.ch.ddczj.utils.app.AppManager;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Title: 消息推送服务
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Prefix for every log line this receiver writes.
     */
    private static final String TAG = "MessageReceiver";

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        if (context == null || result == null) {
            return;
        }
        LogUtils.logError(String.format("%s->onNotifactionShowedResult=>XGPushShowedResult:%s", TAG, result.toString()));
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // As in the register and tag callbacks, error code 0 is treated as success; any other code
        // is appended to the logged text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtils.logError(String.format("%s->onUnregisterResult=>error:%s", TAG, text));
    }

    // 设置标签
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtils.logError(String.format("%s->onSetTagResult=>error:%s", TAG, text));
    }

    // 删除标签
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogUtils.logError(String.format("%s->onDeleteTagResult=>error:%s", TAG, text));
    }

    // 通知点击
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        if (context == null || result == null) {
            return;
        }
        String text = "";
        // Only action types 0 and 2 are told apart; any other type logs an empty text.
        if (result.getActionType() == 0L) {
            // 通知被点击
            text = "通知被打开 :" + result;
        } else if (result.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + result;
        }
        LogUtils.logDebug(String.format("%s->onNotifactionClickedResult=>message:%s", TAG, text));
    }

    // 注册绑定
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
        if (context == null || result == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = result + "注册成功";
            // 在这里拿token
            String token = result.getToken();
        } else {
            text = result + "注册失败，错误码：" + errorCode;
        }
        LogUtils.logError(String.format("%s->onRegisterResult=>error:%s", TAG, text));
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 获取消息内容
        LogUtils.logError(String.format("%s->onTextMessage=>message:%s", TAG, message.toString()));
        // Any failure from JSON parsing through posting the notification is caught and only
        // printed, so a malformed message is dropped.
        try {
            PushMessage pushMessage = JSON.parseObject(message.getCustomContent(), new TypeReference<PushMessage>() {
            });
            // In the foreground, PushMessageEvent subscribers handle the message and no
            // notification is shown.
            if (AppManager.isAppForeground(context)) {
                EventBus.getDefault().post(new PushMessageEvent(pushMessage));
            } else {
                // The message hash is both the notification id and the PendingIntent request code,
                // so messages with different hashes get separate notifications and tap intents,
                // while an equal hash replaces the earlier notification.
                final int notifId = pushMessage.hashCode();
                // The title is the app label plus a fixed suffix and the text is the message
                // title; auto-cancel removes the notification on tap, and DEFAULT_ALL uses the
                // system default sound, vibration and lights.
                Notification notification = new Notification.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()) + "通知")
                        .setContentText(pushMessage.getTitle())
                        .setContentIntent(createContentIntent(context, pushMessage, notifId))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .build();
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.notify(notifId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the tap intent by scanning up to 100 running tasks for one whose base and top
     * activities both belong to this package; finding one marks the app as running.
     */
    private PendingIntent createContentIntent(Context context, PushMessage message, int requestCode) {
        Intent intent;
        String packageName = context.getPackageName();
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        if (!isAppRunning) {
            String parameters = "msgid=" + message.getMsgid() + "&type=" + message.getType() + "&title=" + Uri.encode(message.getTitle());
            Uri uri = Uri.parse("ddczj://uri.activity?" + parameters);
            intent = new Intent("com.ch.ddczj.schemeurl.activity");
            intent.setData(uri);
        } else {
            // When the app is running, UriSchemeActivity is targeted directly with the whole
            // message as the serializable "message" extra.
            intent = new Intent(context, UriSchemeActivity.class);
            intent.putExtra("message", message);
        }
        // FLAG_ONE_SHOT lets each notification's PendingIntent be used only once.
        return PendingIntent.getActivities(context, requestCode, new Intent[]{intent}, PendingIntent.FLAG_ONE_SHOT);
    }
}

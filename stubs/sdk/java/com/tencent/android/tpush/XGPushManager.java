// Stand-in for the Tencent XG push SDK: registration answers the callback with this device's token
// (made once, kept by XGPushConfig); tags are accepted. A notification click reaches an activity as
// the custom content in its intent extra EXTRA_CUSTOM_CONTENT; without one there was no click.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {
    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.custom_content";

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().putString("token", token).apply();
        }
        callback.onSuccess(token, 0);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        registerPush(context, callback);
    }

    public static void setTag(Context context, String tag) {
    }

    public static void deleteTag(Context context, String tag) {
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().remove("token").apply();
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CUSTOM_CONTENT)) return null;
        XGPushClickedResult result = new XGPushClickedResult(0, intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        // A click is handed over once.
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return result;
    }

    public static void onActivityStoped(Activity activity) {
    }
}

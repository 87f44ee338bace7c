// Stand-in for the Tencent XG push SDK: configuration; the device token is the one XGPushManager made
// at registration, kept in the app's preferences (null before the first registration).
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).getString("token", null);
    }
}

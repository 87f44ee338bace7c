/*
 * Tracks runtime permission requests for the whole app through one shared instance. request checks
 * each permission against the application context and, when all are held, calls onGranted(true) at
 * once; otherwise it stores the callback under a new request code and hands only the missing
 * permissions to the PermissionRequester. The screen must pass its result to
 * onRequestPermissionsResult, which finds and removes the callback, sorts the permissions into
 * granted, denied and denied-forever, and calls exactly one callback method.
 */
package com.ch.ddczj.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.ch.ddczj.ThisApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请: 未获得的权限交给PermissionRequester申请, 结果按请求码回调对应的PermissionCallback
 */
public class PermissionManager {

    private static final PermissionManager instance = new PermissionManager();

    /**
     * Callbacks waiting for a result, keyed by request code; each entry is removed when its result
     * arrives.
     */
    private final SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    /**
     * Last code handed out; it is incremented before use, so the first request gets 1.
     */
    private int nextRequestCode = 0;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * 权限都已获得时立即回调onGranted(true), 否则申请未获得的权限
     */
    public void request(PermissionRequester requester, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ThisApp.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(true);
            return;
        }
        // Request codes stay within the 8 bits FragmentActivity allows for permission requests.
        nextRequestCode = (nextRequestCode + 1) & 0xff;
        // After 255 the mask wraps to 0, since (255 + 1) & 0xff = 0, so at most 256 codes are in
        // use and a later put under a reused code replaces a callback still waiting there.
        pendingCallbacks.put(nextRequestCode, callback);
        requester.requestRuntimePermissions(missing.toArray(new String[missing.size()]), nextRequestCode);
    }

    /**
     * Same as request; it only delegates.
     */
    public void requestPermissions(PermissionRequester requester, PermissionCallback callback, String... permissions) {
        request(requester, callback, permissions);
    }

    /**
     * 由界面的onRequestPermissionsResult调用
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionRequester requester) {
        // An unknown code, or one already answered, is ignored, so a callback is called at most
        // once per request.
        PermissionCallback callback = pendingCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // A denied permission for which no rationale should be shown counts as denied
                // forever; it stays in the denied list as well.
                if (!requester.shouldShowRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        // An interrupted request comes back with no permissions and no results; it counts as denied.
        if (grantResults.length > 0 && denied.isEmpty()) {
            callback.onGranted(true);
        } else if (deniedForever.isEmpty()) {
            callback.onDenied(denied);
        } else {
            callback.onDenied(granted, deniedForever);
        }
    }

    /**
     * 应用通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

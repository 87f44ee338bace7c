/*
 * Tracks live activities in a stack in creation order, so the app can find the top one or finish
 * all of them. It also has static helpers for foreground state and the version name. Activities
 * are pushed on creation and removed on destruction by their callers.
 */
package com.ch.ddczj.utils.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理: BaseActivity创建时入栈, 销毁时出栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        // add appends at the top of the stack, the same as push.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除(由onDestroy调用, 不再调用finish)
     */
    public void finishActivity(Activity activity) {
        // Removes the first matching instance and does nothing if the activity is absent.
        activityStack.remove(activity);
    }

    /**
     * 栈顶Activity, 栈为空时返回null
     */
    public Activity getTopActivity() {
        // lastElement is the most recently pushed activity.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public int getStackSize() {
        return activityStack.size();
    }

    /**
     * 结束所有Activity并退出应用进程
     */
    public void exitApp(Context context) {
        // Iterates a copy, so removals triggered while finishing do not disturb the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        // killProcess ends the process without waiting for the finished activities to be
        // destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 应用进程是否处于前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches on the package name, which is the default process name; a process with a
            // custom name is not matched.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 当前应用版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string stands for an unknown version, so callers never receive null.
            return "";
        }
    }
}

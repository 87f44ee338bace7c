/*
 * Shows app-wide toasts through one lazily built Toast with a custom layout, centered and short.
 * Every showToast overload resolves its text and optional icon id and ends in showToast(int,
 * String), which rewrites the shared view's text and icon and shows it. Result maps success and
 * error to their icons.
 */
package com.ch.ddczj.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;

/**
 * 自定义吐司
 */
public class ToastUtil {

    private static Toast toast;

    private static void initToast() {
        // Double-checked creation under the class lock builds the toast once on the application
        // context; later calls only update its view.
        if (toast == null) {
            synchronized (ToastUtil.class) {
                if (toast == null) {
                    View layout = LayoutInflater.from(ThisApp.getInstance()).inflate(R.layout.layout_toast, null);
                    toast = new Toast(ThisApp.getInstance());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                }
            }
        }
    }

    /**
     * 显示自定义提示信息
     */
    public static void showToast(int message) {
        showToast(0, ThisApp.getInstance().getString(message));
    }

    public static void showToast(String message) {
        showToast(0, message);
    }

    /**
     * @param imageResId 图片资源ID
     * @param message    内容
     */
    public static void showToast(int imageResId, int message) {
        showToast(imageResId, ThisApp.getInstance().getString(message));
    }

    public static void showToast(int imageResId, String message) {
        initToast();
        View view = toast.getView();
        TextView tv = view.findViewById(R.id.tv_toast_msg);
        tv.setText(message);

        ImageView iv = view.findViewById(R.id.iv_toast);
        // Any id of 0 or below hides the icon, and the text-only overloads pass 0 for that reason.
        if (imageResId <= 0) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(imageResId);
        }
        toast.show();
    }

    /**
     * 成功或失败的结果
     */
    public enum Result {
        SUCCESS(R.mipmap.ic_toast_success),
        ERROR(R.mipmap.ic_toast_error);

        @android.support.annotation.DrawableRes
        int imageRes;

        Result(int imageRes) {
            this.imageRes = imageRes;
        }
    }

    /**
     * 显示自定义的提示信息
     *
     * @param result  结果类型
     * @param message 提示内容
     */
    public static void showToast(Result result, int message) {
        // The icon is taken from the enum value, so result must not be null.
        showToast(result.imageRes, message);
    }

    public static void showToast(Result result, String message) {
        showToast(result.imageRes, message);
    }
}

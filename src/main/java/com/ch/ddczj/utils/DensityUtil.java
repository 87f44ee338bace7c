/*
 * Converts between dp and pixels using the display density of the given context, and reads the
 * screen size in pixels; the four conversion aliases all delegate to dp2px.
 */
package com.ch.ddczj.utils;

import android.content.Context;

/**
 * 尺寸换算和屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp转px(四舍五入)
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * px转dp(四舍五入)
     */
    public static int px2dp(Context context, float px) {
        // At density 3, 100px gives 33.33 + 0.5, truncated to 33dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

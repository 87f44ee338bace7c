/*
 * Stores app settings in one private SharedPreferences file through a lazily created singleton.
 * put() chooses the typed setter from the value's runtime type and saves with apply().
 */
package com.ch.ddczj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch.ddczj.ThisApp;

/**
 * 本地配置存储, 使用应用的SharedPreferences
 */
public class PreferenceUtils {

    private static final String PREFERENCE_NAME = "ddczj_preferences";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PreferenceUtils instance;

    private final SharedPreferences preferences;

    private PreferenceUtils() {
        preferences = ThisApp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 保存Boolean, String, Integer或Long类型的值, value为null时删除该项
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type falls to this branch, where the cast throws ClassCastException, for
            // example for a Float.
            editor.putString(key, (String) value);
        }
        // apply() updates memory at once and writes to disk in the background, so reads right
        // after see the new value.
        editor.apply();
    }

    public String getString(String key) {
        // Returns null when the key is missing, and throws ClassCastException if the key holds
        // another type.
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}

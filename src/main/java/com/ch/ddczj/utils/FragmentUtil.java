/*
 * Switches the visible fragment in a container by hiding the current one and showing or adding the
 * target in a single transaction, so fragments keep their state instead of being replaced.
 */
package com.ch.ddczj.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment切换
 */
public class FragmentUtil {

    /**
     * 隐藏current, 显示target(未添加时添加到containerId), 返回target作为新的当前Fragment
     */
    public static Fragment switchFragment(FragmentManager fragmentManager, int containerId, Fragment target, Fragment current) {
        // Switching to the same instance commits nothing.
        if (target == current) {
            return target;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, target.getClass().getName());
        }
        // commit() runs asynchronously and throws if called after the activity has saved its
        // state.
        transaction.commit();
        return target;
    }
}

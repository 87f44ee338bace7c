/*
 * Binds the fragment's tab layout and pager fields by view id when constructed; a missing id or
 * wrong view type makes the lookup fail. unbind nulls both fields and clears its own reference, so
 * it works only once.
 */
package com.ch.ddczj.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.MyViewPager;

/**
 * @说明: TabsFragment视图注解绑定类
 */
public class TabsFragment_ViewBinding implements Unbinder {
    private TabsFragment fragment;

    @UiThread
    public TabsFragment_ViewBinding(TabsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTabLayout'", TabLayout.class);
        fragment.mVpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'mVpData'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabsFragment target = fragment;
        // Doubles as the guard against a second unbind, since fragment is nulled right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mTabLayout = null;
        target.mVpData = null;
    }
}

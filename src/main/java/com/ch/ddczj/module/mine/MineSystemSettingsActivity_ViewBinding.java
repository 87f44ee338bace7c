/*
 * Wires the settings screen's views into a MineSystemSettingsActivity. The constructor looks up
 * four required views by id and assigns them to the activity's fields. It then attaches a
 * debounced click listener to four more views, and every one of them forwards to the activity's
 * single onClick(View). unbind() reverses this by nulling the activity's fields and detaching the
 * listeners. It may run only once: a second call finds the target already cleared and throws.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.DialogLoadingView;

public class MineSystemSettingsActivity_ViewBinding implements Unbinder {
    private MineSystemSettingsActivity target;

    private View passwordView;
    private View mobileView;
    private View cacheView;
    private View logoutView;

    @UiThread
    public MineSystemSettingsActivity_ViewBinding(MineSystemSettingsActivity target) {
        // The window's decor view is the lookup root, so any id in the activity's content
        // resolves; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSystemSettingsActivity_ViewBinding(final MineSystemSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws at bind time if the id is missing from the layout or the
        // view has another type, so the activity never gets a silently null field.
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mCbMessageSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'mCbMessageSwitch'", CheckBox.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mLoadingView'", DialogLoadingView.class);
        view = Utils.findRequiredView(source, R.id.ll_password, "method 'onClick'");
        // The view is kept only so that unbind() can remove its listener later.
        passwordView = view;
        // Butterknife's debouncing listener ignores further clicks until the main thread resets
        // it, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'onClick'");
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onClick'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSystemSettingsActivity target = this.target;
        // Clearing target first is what lets a repeated unbind() be detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobile = null;
        target.mCbMessageSwitch = null;
        target.mTvCache = null;
        target.mLoadingView = null;

        // Removing each listener drops the anonymous class's reference to the activity, which it
        // captured through the final target parameter.
        passwordView.setOnClickListener(null);
        passwordView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}

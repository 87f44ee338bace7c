/*
 * Binds OrganizationActivity's web view field and hooks the chat and message containers to its
 * onClick. unbind reverses all three bindings.
 */
package com.ch.ddczj.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class OrganizationActivity_ViewBinding implements Unbinder {
    private OrganizationActivity target;

    private View flChatView;
    private View flMessageView;

    @UiThread
    public OrganizationActivity_ViewBinding(OrganizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
        this.target = target;

        target.mWbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWbContent'", MyWebView.class);
        View view;
        // Both containers call the same onClick, which tells them apart by view id.
        // DebouncingOnClickListener drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.fl_chat, "method 'onClick'");
        flChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_message, "method 'onClick'");
        flMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationActivity target = this.target;
        // Once the first unbind has cleared target, any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWbContent = null;

        // The listeners are detached before the references are dropped, so the views can no longer
        // call into the released activity.
        flChatView.setOnClickListener(null);
        flChatView = null;
        flMessageView.setOnClickListener(null);
        flMessageView = null;
    }
}

/*
 * Wires MineInvitationActivity to its layout. The constructor binds the QR image field and routes
 * clicks on the friends, prize and QR-share views to the activity's onClick through debouncing
 * listeners. Each clickable view is kept so unbind can remove its listener; unbind also nulls the
 * image field and may run only once.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineInvitationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a repeated unbind throws.
     */
    private MineInvitationActivity target;

    /**
     * These three views are held only so unbind can detach their listeners.
     */
    private View friendsView;
    private View prizeView;
    private View qrGeneratorView;

    @UiThread
    public MineInvitationActivity_ViewBinding(MineInvitationActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标Activity
     * @param source 根控件
     */
    @UiThread
    public MineInvitationActivity_ViewBinding(final MineInvitationActivity target, View source) {
        this.target = target;

        // Throws if iv_qr_code is missing from the layout or is not an ImageView.
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQRCode'", ImageView.class);

        friendsView = Utils.findRequiredView(source, R.id.fl_friends, "method 'onClick'");
        // All three listeners call the same onClick, which tells the views apart by id; debouncing
        // drops rapid repeat taps.
        friendsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        prizeView = Utils.findRequiredView(source, R.id.fl_prize, "method 'onClick'");
        prizeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        qrGeneratorView = Utils.findRequiredView(source, R.id.iv_qr_generator, "method 'onClick'");
        qrGeneratorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInvitationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first to mark the bindings as gone.
        this.target = null;
        target.mIvQRCode = null;

        // Detaching the listeners drops their references to the activity.
        friendsView.setOnClickListener(null);
        friendsView = null;

        prizeView.setOnClickListener(null);
        prizeView = null;

        qrGeneratorView.setOnClickListener(null);
        qrGeneratorView = null;
    }
}

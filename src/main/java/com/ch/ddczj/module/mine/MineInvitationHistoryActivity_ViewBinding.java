/*
 * Binds the XRecycleView of MineInvitationHistoryActivity by id and clears it in unbind. unbind
 * may run once; a second call throws IllegalStateException because target is already null.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class MineInvitationHistoryActivity_ViewBinding implements Unbinder {
    private MineInvitationHistoryActivity target;

    @UiThread
    public MineInvitationHistoryActivity_ViewBinding(MineInvitationHistoryActivity target) {
        // Searches the whole window starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标Activity
     * @param source 根控件
     */
    @UiThread
    public MineInvitationHistoryActivity_ViewBinding(MineInvitationHistoryActivity target, View source) {
        this.target = target;

        // Throws if xrv_list is missing from the layout or is not an XRecycleView.
        target.mXrvHistory = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvHistory'", XRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInvitationHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // A null target marks the bindings as cleared.
        this.target = null;

        target.mXrvHistory = null;
    }
}

/*
 * Binds the history activity's list field to the view with id xrv_list and clears that field on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * layout is set. A missing or mistyped view throws at binding time, and a second unbind throws
 * IllegalStateException.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class MineInvitationPrizeHistoryActivity_ViewBinding implements Unbinder {
    private MineInvitationPrizeHistoryActivity target;

    @UiThread
    public MineInvitationPrizeHistoryActivity_ViewBinding(MineInvitationPrizeHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInvitationPrizeHistoryActivity_ViewBinding(MineInvitationPrizeHistoryActivity target, View source) {
        this.target = target;

        target.mXrvHistory = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvHistory'", XRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineInvitationPrizeHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXrvHistory = null;
    }
}

/*
 * Binds the list view with id xrv_list into DistributorsActivity's mXrvDistributors field, and
 * clears that field again on unbind.
 */
package com.ch.ddczj.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class DistributorsActivity_ViewBinding implements Unbinder {
    private DistributorsActivity target;

    @UiThread
    public DistributorsActivity_ViewBinding(DistributorsActivity target) {
        // The single-argument form looks the view up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributorsActivity_ViewBinding(DistributorsActivity target, View source) {
        this.target = target;

        target.mXrvDistributors = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvDistributors'", XRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributorsActivity target = this.target;
        // Once the first unbind has cleared target, any second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXrvDistributors = null;
    }
}

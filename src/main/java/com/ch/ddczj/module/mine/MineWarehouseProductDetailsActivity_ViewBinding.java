/*
 * Connects the order-details screen's action button to MineWarehouseProductDetailsActivity. The
 * constructor finds R.id.tv_op in the activity's decor view, throwing if it is absent, and
 * forwards its debounced clicks to the activity's onClick(View). unbind() removes that listener
 * and may run only once; a second call throws because the target was already cleared.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineWarehouseProductDetailsActivity_ViewBinding implements Unbinder {
    private MineWarehouseProductDetailsActivity target;

    private View opView;

    @UiThread
    public MineWarehouseProductDetailsActivity_ViewBinding(MineWarehouseProductDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineWarehouseProductDetailsActivity_ViewBinding(final MineWarehouseProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_op, "method 'onClick'");
        opView = view;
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
        MineWarehouseProductDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        opView.setOnClickListener(null);
        opView = null;
    }
}

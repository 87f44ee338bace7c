/*
 * Butter Knife view binding for MinePointsDetailsActivity. It assigns the list view from the decor
 * view, and unbind nulls it.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class MinePointsDetailsActivity_ViewBinding implements Unbinder {
  private MinePointsDetailsActivity target;

  @UiThread
  public MinePointsDetailsActivity_ViewBinding(MinePointsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePointsDetailsActivity_ViewBinding(MinePointsDetailsActivity target, View source) {
    this.target = target;

    target.mXrvPoints = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvPoints'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePointsDetailsActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvPoints = null;
  }
}

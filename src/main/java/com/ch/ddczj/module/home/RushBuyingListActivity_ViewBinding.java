package com.ch.ddczj.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

/**
 * ButterKnife binder that assigns RushBuyingListActivity's list view field from the layout and
 * sets it back to null on unbind.
 */
public class RushBuyingListActivity_ViewBinding implements Unbinder {
  private RushBuyingListActivity target;

  @UiThread
  public RushBuyingListActivity_ViewBinding(RushBuyingListActivity target) {
    // Searches from the window's decor view, so it only works once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyingListActivity_ViewBinding(RushBuyingListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an XRecycleView.
    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushBuyingListActivity target = this.target;
    // Bindings can be cleared only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvList = null;
  }
}

/*
 * Binds the list field of GroupBuyingListActivity to the view with id xrv_list, throwing if that
 * view is absent, and clears it again on unbind. The one-argument constructor searches the
 * activity's decor view.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class GroupBuyingListActivity_ViewBinding implements Unbinder {
  private GroupBuyingListActivity target;

  @UiThread
  public GroupBuyingListActivity_ViewBinding(GroupBuyingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyingListActivity_ViewBinding(GroupBuyingListActivity target, View source) {
    this.target = target;

    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingListActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvList = null;
  }
}

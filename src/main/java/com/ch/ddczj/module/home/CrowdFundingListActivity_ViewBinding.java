/*
 * Binds the activity's list field to the xrv_list view in the given root, which defaults to the
 * window's decor view; unbind clears it again.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class CrowdFundingListActivity_ViewBinding implements Unbinder {
  private CrowdFundingListActivity target;

  @UiThread
  public CrowdFundingListActivity_ViewBinding(CrowdFundingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdFundingListActivity_ViewBinding(CrowdFundingListActivity target, View source) {
    this.target = target;

    target.mXrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvList'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdFundingListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvList = null;
  }
}

/*
 * Binds the address screen's recycler view field to the view with id xrv_list and clears it again
 * on unbind. The one-argument constructor looks the view up under the activity window's decor
 * view.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class MineInfoAddressActivity_ViewBinding implements Unbinder {
  private MineInfoAddressActivity target;

  @UiThread
  public MineInfoAddressActivity_ViewBinding(MineInfoAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoAddressActivity_ViewBinding(MineInfoAddressActivity target, View source) {
    this.target = target;

    // The lookup throws if source has no view with this id, so the layout must contain xrv_list.
    target.mXrvAddress = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvAddress'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoAddressActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvAddress = null;
  }
}

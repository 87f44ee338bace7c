/*
 * Butter Knife binding for the product results screen. The one-argument constructor binds against
 * the activity's decor view, and the two-argument one looks up the required list view and stores
 * it in the activity. `unbind` clears that field and throws if the bindings were already cleared.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class WarehouseProductActivity_ViewBinding implements Unbinder {
  private WarehouseProductActivity target;

  @UiThread
  public WarehouseProductActivity_ViewBinding(WarehouseProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseProductActivity_ViewBinding(WarehouseProductActivity target, View source) {
    this.target = target;

    target.mXrvData = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvData'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field is cleared, so a second `unbind` call reaches the
    // exception above.
    this.target = null;

    target.mXrvData = null;
  }
}

/*
 * Connects CategoryBrandActivity's product list field to the view with id xrv_products and clears
 * it again on unbind. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches a given root.
 */
package com.ch.ddczj.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class CategoryBrandActivity_ViewBinding implements Unbinder {
  private CategoryBrandActivity target;

  @UiThread
  public CategoryBrandActivity_ViewBinding(CategoryBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryBrandActivity_ViewBinding(CategoryBrandActivity target, View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks xrv_products or that view is not an
    // XRecycleView.
    target.mXrvProducts = Utils.findRequiredViewAsType(source, R.id.xrv_products, "field 'mXrvProducts'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field so that a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mXrvProducts = null;
  }
}

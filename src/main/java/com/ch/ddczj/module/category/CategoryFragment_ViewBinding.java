/*
 * Binds CategoryFragment's five view fields by id from a given root view, and nulls them on
 * unbind. Each lookup requires the view to exist with the declared type and fails immediately
 * otherwise. Unbind may run only once: the target reference is cleared first, so a second call
 * finds it null and throws.
 */
package com.ch.ddczj.module.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.category.widget.TouchIndexView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;

    target.mScCategory = Utils.findRequiredViewAsType(source, R.id.sv_category, "field 'mScCategory'", ScrollView.class);
    target.mRgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'mRgCategory'", RadioGroup.class);
    target.mXrvProducts = Utils.findRequiredViewAsType(source, R.id.xrv_products, "field 'mXrvProducts'", XRecycleView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.ti_character, "field 'mIndexView'", TouchIndexView.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind throw instead of silently
    // passing.
    this.target = null;

    target.mScCategory = null;
    target.mRgCategory = null;
    target.mXrvProducts = null;
    target.mIndexView = null;
    target.mTvIndex = null;
  }
}

/*
 * Connects WarehouseFragment to its view tree. It fills the category group, product list, settle
 * text and purchase image fields, and routes taps on settle, purchase and search to onClick. The
 * settle and purchase views serve as both field and click target, while search is click-only.
 * unbind, allowed once, clears the fields and listeners.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class WarehouseFragment_ViewBinding implements Unbinder {
  private WarehouseFragment fragment;

  private View settleView;
  private View purchaseView;
  private View searchView;

    @UiThread
  public WarehouseFragment_ViewBinding(final WarehouseFragment fragment, View view) {
    this.fragment = fragment;

    fragment.mRgCategory = Utils.findRequiredViewAsType(view, R.id.rg_category, "field 'mRgCategory'",
            RadioGroup.class);
      fragment.mXrvProducts = Utils.findRequiredViewAsType(view, R.id.xrv_products, "field 'mXrvProducts'",
              XRecycleView.class);
      // One lookup serves both roles; castView then checks that the view has the field's type
      // before assigning it.
      View clickView = Utils.findRequiredView(view, R.id.tv_settle, "field 'tvSettle' and method 'onClick'");
      fragment.tvSettle = Utils.castView(clickView, R.id.tv_settle, "field 'tvSettle'", TextView.class);
      this.settleView = clickView;
      // Debouncing ignores a second tap until its posted re-enable runs, so one tap yields one
      // onClick.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              fragment.onClick(clicked);
          }
      });
      clickView = Utils.findRequiredView(view, R.id.img_purchase, "field 'imgPurchase' and method 'onClick'");
      fragment.imgPurchase = Utils.castView(clickView, R.id.img_purchase, "field 'imgPurchase'",
            ImageView.class);
      this.purchaseView = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              fragment.onClick(clicked);
          }
      });
      clickView = Utils.findRequiredView(view, R.id.tv_search, "method 'onClick'");
      this.searchView = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              fragment.onClick(clicked);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseFragment fragment = this.fragment;
    // Throws on a second call instead of clearing bindings that are already cleared.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

      fragment.mRgCategory = null;
      fragment.mXrvProducts = null;
      fragment.tvSettle = null;
      fragment.imgPurchase = null;

      // Detaching the listeners drops the references each anonymous listener holds to the
      // fragment.
      this.settleView.setOnClickListener(null);
      this.settleView = null;

      this.purchaseView.setOnClickListener(null);
      this.purchaseView = null;

      this.searchView.setOnClickListener(null);
      this.searchView = null;

  }
}

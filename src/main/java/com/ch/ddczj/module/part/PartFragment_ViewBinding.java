/*
 * Binds PartFragment's category group, product list and cart icon by id. Clicks on the cart icon
 * and search box go to onClick through DebouncingOnClickListener. unbind clears exactly these
 * fields and listeners and throws if called twice.
 */
package com.ch.ddczj.module.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class PartFragment_ViewBinding implements Unbinder {
  private PartFragment target;

  private View purchaseView;

  private View searchView;

  @UiThread
  public PartFragment_ViewBinding(final PartFragment target, View source) {
    this.target = target;

    View view;
    target.mRgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'mRgCategory'", RadioGroup.class);
    target.mXrvProducts = Utils.findRequiredViewAsType(source, R.id.xrv_products, "field 'mXrvProducts'", XRecycleView.class);
    // img_purchase is both a field and a click target, so the one lookup serves both and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_purchase, "field 'imgPurchase' and method 'onClick'");
    target.imgPurchase = Utils.castView(view, R.id.img_purchase, "field 'imgPurchase'", ImageView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_search has only a click handler, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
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
    PartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgCategory = null;
    target.mXrvProducts = null;
    target.imgPurchase = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // handlers.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

/*
 * Binds ConfirmOrderActivity's annotated fields to views under the activity's decor view, failing
 * with an exception when a required id is missing, and sends submit clicks through a debouncing
 * listener to onClick. unbind clears those fields and the listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.ch.ddczj.module.warehouse.neworder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {

  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewSubmit;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binding through the decor view means the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;
    target.mErrorView = Utils
        .findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    target.tvNum = Utils
        .findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalPriceTotal = Utils
        .findRequiredViewAsType(source, R.id.tv_price_submit, "field 'tvTotalPriceTotal'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both for
    // the error message.
    target.mTvPriceSubmit = Utils
        .castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvPriceSubmit' and method 'onClick'"), R.id.tv_submit, "field 'mTvPriceSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the payment
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderView = Utils
        .findRequiredView(source, R.id.ll_order, "field 'mOrderView'");
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.xrv_list, "field 'recyclerView'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.tvNum = null;
    target.tvTotalPriceTotal = null;
    target.mTvPriceSubmit = null;
    target.mOrderView = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

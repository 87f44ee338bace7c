/*
 * Wires PartCartConfirmOrderActivity's bound fields and its onClick handler to views found by id.
 * ButterKnife's Utils lookups fail with the quoted field description when a required view is
 * missing or has the wrong type. Clicks on tv_submit and tvGoTo are forwarded to target.onClick
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses every field
 * and listener set here and may run only once.
 */
package com.ch.ddczj.module.part;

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

public class PartCartConfirmOrderActivity_ViewBinding implements Unbinder {
  private PartCartConfirmOrderActivity target;

  private View submitView;

  private View goToView;

  @UiThread
  public PartCartConfirmOrderActivity_ViewBinding(PartCartConfirmOrderActivity target) {
    // Uses the activity's decor view as the root, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartCartConfirmOrderActivity_ViewBinding(final PartCartConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_submit, "field 'tvTotalPriceTotal'", TextView.class);
    // tv_submit is both a field and a click target, so it is looked up once, cast for the field
    // and kept in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvPriceSubmit' and method 'onClick'");
    target.mTvPriceSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvPriceSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderView = Utils.findRequiredView(source, R.id.ll_order, "field 'mOrderView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'recyclerView'", XRecycleView.class);
    target.llResult = Utils.findRequiredView(source, R.id.llResult, "field 'llResult'");
    // tvGoTo has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.tvGoTo, "method 'onClick'");
    goToView = view;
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
    PartCartConfirmOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.tvNum = null;
    target.tvTotalPriceTotal = null;
    target.mTvPriceSubmit = null;
    target.mOrderView = null;
    target.recyclerView = null;
    target.llResult = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    goToView.setOnClickListener(null);
    goToView = null;
  }
}

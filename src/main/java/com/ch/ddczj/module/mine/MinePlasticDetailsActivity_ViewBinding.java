/*
 * Binds the detail screen's views by id into the activity's package-private fields, and clears
 * them on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument form takes any root view. unbind works only once, because it nulls its own target
 * first and a second call then throws IllegalStateException.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MinePlasticDetailsActivity_ViewBinding implements Unbinder {
  private MinePlasticDetailsActivity target;

  @UiThread
  public MinePlasticDetailsActivity_ViewBinding(MinePlasticDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePlasticDetailsActivity_ViewBinding(MinePlasticDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws if the id is missing from the layout, quoting the
    // field name in the message; the AsType form also checks the view's class.
    target.mRecycleriew = Utils.findRequiredViewAsType(source, R.id.recycleriew, "field 'mRecycleriew'", RecyclerView.class);
    target.rl_express = Utils.findRequiredView(source, R.id.rl_express, "field 'rl_express'");
    target.mExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'mExpressPrice'", TextView.class);
    target.mExpressDeci = Utils.findRequiredViewAsType(source, R.id.tv_express_decimal, "field 'mExpressDeci'", TextView.class);
    target.rl_expressname = Utils.findRequiredView(source, R.id.rl_expressname, "field 'rl_expressname'");
    target.mExpressName = Utils.findRequiredViewAsType(source, R.id.tv_expressname, "field 'mExpressName'", TextView.class);
    target.rl_deliveryno = Utils.findRequiredView(source, R.id.rl_deliveryno, "field 'rl_deliveryno'");
    target.mDeliveryno = Utils.findRequiredViewAsType(source, R.id.tv_deliveryno, "field 'mDeliveryno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePlasticDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets a repeated unbind be detected by the null check
    // above.
    this.target = null;

    // Nulling the fields drops this activity's references to the unbound views.
    target.mRecycleriew = null;
    target.rl_express = null;
    target.mExpressPrice = null;
    target.mExpressDeci = null;
    target.rl_expressname = null;
    target.mExpressName = null;
    target.rl_deliveryno = null;
    target.mDeliveryno = null;
  }
}

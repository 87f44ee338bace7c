/*
 * Binds the cart screen's views by id, and routes clicks on the select-all box and on the checkout
 * button to listener objects given this binding and the activity. The two clickable views are kept
 * in fields so unbind can detach their listeners. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.ch.ddczj.module.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class PartCartActivity_ViewBinding implements Unbinder {
  private PartCartActivity target;

  /**
   * Kept only so unbind can remove the listener set on the select-all box.
   */
  private View ckAllView;

  private View settlementView;

  @UiThread
  public PartCartActivity_ViewBinding(PartCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartCartActivity_ViewBinding(final PartCartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'recyclerView'", XRecycleView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // The description names the field and the onClick method for the error message thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onClick'");
    // castView checks that the found view really is a CheckBox before assigning it.
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    ckAllView = view;
    view.setOnClickListener(new CheckAllClickListener(this, target));
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new SettlementClickListener(this, target));
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a repeated unbind be detected by the null check above.
    this.target = null;

    target.recyclerView = null;
    target.rlBottom = null;
    target.ckAll = null;
    target.tvShowPrice = null;
    target.tvSettlement = null;
    target.tvTotal = null;

    // Removing the listeners drops their references to the activity and to this binding.
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
  }
}

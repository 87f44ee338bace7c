/*
 * Binds PurchaseListActivity's list, bottom bar, select-all checkbox and price and settlement
 * texts from a root view, and sends clicks on the checkbox and on the settlement text to the
 * activity's onClick. unbind clears these fields and removes both click listeners. A second call
 * to unbind throws.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class PurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is set to null in unbind, which is how a repeated
   * unbind is detected.
   */
  private PurchaseListActivity target;

  /**
   * Private handles on the two clickable views, so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View ckAllView;

  private View tvSettlementView;

  @UiThread
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListActivity_ViewBinding(final PurchaseListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'recyclerView'", XRecycleView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // Looked up untyped first so one instance can be cast into ckAll, kept for unbind, and given a
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onClick'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    ckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseListActivity target = this.target;
    // The local copy lets this.target be cleared first, so a second call sees null and fails
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlBottom = null;
    target.ckAll = null;
    target.tvShowPrice = null;
    target.tvSettlement = null;
    target.tvTotal = null;

    // The listeners are detached through the private handles because the activity's fields were
    // nulled just above.
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}

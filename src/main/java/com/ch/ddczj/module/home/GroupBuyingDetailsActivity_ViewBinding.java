/*
 * Connects GroupBuyingDetailsActivity to its views. It looks up the color grid and the purchase
 * button under a root view, stores the grid in the activity's field, and sends purchase clicks to
 * the activity's onClick. unbind clears these links and works only once.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class GroupBuyingDetailsActivity_ViewBinding implements Unbinder {
  private GroupBuyingDetailsActivity target;

  private View purchaseView;

  @UiThread
  public GroupBuyingDetailsActivity_ViewBinding(GroupBuyingDetailsActivity target) {
    // With no root given, the activity window's decor view is used, so lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyingDetailsActivity_ViewBinding(final GroupBuyingDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mXrvColors = Utils.findRequiredViewAsType(source, R.id.xrv_colors, "field 'mXrvColors'", XRecycleView.class);
    // A required lookup, so a missing fl_purchase view fails here instead of leaving the handler
    // unbound.
    view = Utils.findRequiredView(source, R.id.fl_purchase, "method 'onClick'");
    purchaseView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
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
    GroupBuyingDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvColors = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}

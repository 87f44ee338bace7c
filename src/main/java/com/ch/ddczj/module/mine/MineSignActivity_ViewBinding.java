/*
 * Binds MineSignActivity's three view fields and its lottery click to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each lookup names the field or method it serves so a missing id is reported with
 * that name.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MineSignActivity_ViewBinding implements Unbinder {
  private MineSignActivity target;

  private View lotteryView;

  @UiThread
  public MineSignActivity_ViewBinding(MineSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSignActivity_ViewBinding(final MineSignActivity target, View source) {
    this.target = target;

    View view;
    target.mVContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mVContent'");
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'mTvPoints'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.tv_lottery, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
    lotteryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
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
    MineSignActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVContent = null;
    target.mTvPoints = null;
    target.mErrorView = null;

    lotteryView.setOnClickListener(null);
    lotteryView = null;
  }
}

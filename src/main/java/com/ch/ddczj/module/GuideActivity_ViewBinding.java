/*
 * Connects GuideActivity's view fields and its click handler to views found in a layout root,
 * which is the window's decor view by default. The enter button's view is also kept here so unbind
 * can detach its listener. The bindings are released by a single unbind call.
 */
package com.ch.ddczj.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.MyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvGoView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window decor view as the search root, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", MyViewPager.class);
    target.mRgDot = Utils.findRequiredViewAsType(source, R.id.rg_dot, "field 'mRgDot'", RadioGroup.class);
    // findRequiredView fails with a message naming this field and method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mGo' and method 'onClick'");
    target.mGo = view;
    tvGoView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not open the main screen twice.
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
    GuideActivity target = this.target;
    // A second unbind hits the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mRgDot = null;
    target.mGo = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}

/*
 * Wires ExhibitionNameActivity's name, brand and area views into its fields. It sends clicks on
 * the submit button and the area row to the activity's onClick through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.ch.ddczj.module.exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class ExhibitionNameActivity_ViewBinding implements Unbinder {
  private ExhibitionNameActivity target;

  private View tvGetView;
  private View rlAreaView;

  @UiThread
  public ExhibitionNameActivity_ViewBinding(ExhibitionNameActivity target) {
    // With no root view given, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionNameActivity_ViewBinding(final ExhibitionNameActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClick'");
    tvGetView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot book
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onClick'");
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionNameActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvArea = null;
    target.mEtBrand = null;

    // Removing the listeners drops their references to the activity along with the cached views.
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
  }
}

/*
 * Looks up the fragment's four bound views in a root view, stores them in its fields, and clears
 * them again on unbind.
 */
package com.ch.ddczj.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mScCategory = Utils.findRequiredViewAsType(source, R.id.sc_category, "field 'mScCategory'", ScrollView.class);
    target.mRgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'mRgCategory'", RadioGroup.class);
    target.mXrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'mXrvData'", XRecycleView.class);
    target.mPublishBtn = Utils.findRequiredView(source, R.id.fl_publish, "field 'mPublishBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw. The fragment's view fields are then
    // nulled.
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScCategory = null;
    target.mRgCategory = null;
    target.mXrvData = null;
    target.mPublishBtn = null;
  }
}

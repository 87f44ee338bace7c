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

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
    this.target = target;

    // A required view missing from the layout throws, with the field name in the message.
    target.mScCategory = Utils.findRequiredViewAsType(source, R.id.sc_category, "field 'mScCategory'", ScrollView.class);
    target.mRgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'mRgCategory'", RadioGroup.class);
    target.mXrvData = Utils.findRequiredViewAsType(source, R.id.xrv_data, "field 'mXrvData'", XRecycleView.class);
    target.mPublishBtn = Utils.findRequiredView(source, R.id.fl_publish, "field 'mPublishBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding its views after unbinding.
    target.mScCategory = null;
    target.mRgCategory = null;
    target.mXrvData = null;
    target.mPublishBtn = null;
  }
}

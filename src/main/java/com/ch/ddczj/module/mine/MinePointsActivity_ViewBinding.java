/*
 * Butter Knife view binding for MinePointsActivity. It assigns the content view, score text and
 * error view from the decor view, and unbind nulls them.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class MinePointsActivity_ViewBinding implements Unbinder {
  private MinePointsActivity target;

  @UiThread
  public MinePointsActivity_ViewBinding(MinePointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePointsActivity_ViewBinding(MinePointsActivity target, View source) {
    this.target = target;

    // Looked up as a plain View, since the activity only toggles its visibility.
    target.mVContent = Utils.findRequiredView(source, R.id.sv_content, "field 'mVContent'");
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePointsActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVContent = null;
    target.mTvPoints = null;
    target.mErrorView = null;
  }
}

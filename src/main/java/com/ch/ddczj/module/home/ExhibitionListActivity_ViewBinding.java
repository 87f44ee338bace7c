/*
 * Binds the activity's list field to the xrv_list view in the given root, which defaults to the
 * window's decor view; unbind clears it again.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;

public class ExhibitionListActivity_ViewBinding implements Unbinder {
  private ExhibitionListActivity target;

  @UiThread
  public ExhibitionListActivity_ViewBinding(ExhibitionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionListActivity_ViewBinding(ExhibitionListActivity target, View source) {
    this.target = target;

    target.mXrvExhibition = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'mXrvExhibition'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvExhibition = null;
  }
}

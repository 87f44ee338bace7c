/*
 * Butter Knife binding for the search screen. It looks up the four bound views into the activity's
 * fields. It also attaches debouncing click listeners to the cancel and clear views, and both
 * route to the activity's `onClick`, which switches on the view id. The two clickable views are
 * kept so `unbind` can detach their listeners. `unbind` throws if called a second time.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class WarehouseSearchActivity_ViewBinding implements Unbinder {
  private WarehouseSearchActivity target;

  /**
   * Held only so `unbind` can remove the listener; the same holds for `viewCancel`.
   */
  private View viewClear;

  private View viewCancel;

  @UiThread
  public WarehouseSearchActivity_ViewBinding(WarehouseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseSearchActivity_ViewBinding(final WarehouseSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    target.mHistoryView = Utils.findRequiredView(source, R.id.sv_history, "field 'mHistoryView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // `findRequiredView` throws if the layout lacks this id, so binding fails at startup rather
    // than later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on clear does not open
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    viewClear = view;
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
    WarehouseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated `unbind` fail with the exception above instead of
    // touching cleared fields.
    this.target = null;

    target.mRvHistory = null;
    target.mErrorView = null;
    target.mHistoryView = null;
    target.mEtSearch = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}

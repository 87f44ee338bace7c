/*
 * Routes clicks on the six tab radio buttons of MainActivity to its single onClick, which tells
 * them apart by view id. Each button view is stored in its own field so that unbind can remove the
 * listeners again. The bindings are built in the constructor and released by one unbind call.
 */
package com.ch.ddczj.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listener set on each button.
   */
  private View rbHomeView;

  private View rbCategoryView;

  private View rbSettledView;

  private View rbWarehouseView;

  private View rbCommunityView;

  private View rbMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the buttons up from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming onClick if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.rb_home, "method 'onClick'");
    rbHomeView = view;
    // The debouncing listener drops clicks that come before the previous one has been handled,
    // which also applies to performClick calls from the event handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_category, "method 'onClick'");
    rbCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_settled, "method 'onClick'");
    rbSettledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_warehouse, "method 'onClick'");
    rbWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_community, "method 'onClick'");
    rbCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onClick'");
    rbMineView = view;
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
    MainActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener releases the anonymous classes that capture the activity.
    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbCategoryView.setOnClickListener(null);
    rbCategoryView = null;
    rbSettledView.setOnClickListener(null);
    rbSettledView = null;
    rbWarehouseView.setOnClickListener(null);
    rbWarehouseView = null;
    rbCommunityView.setOnClickListener(null);
    rbCommunityView = null;
    rbMineView.setOnClickListener(null);
    rbMineView = null;
  }
}

/*
 * Connects SettleSelectorActivity to its layout. It fills the agreement checkbox and text view
 * fields and sends clicks on the supplier, distributor and shared rows to onCick, keeping each row
 * so that unbind can detach it. unbind must run at most once; afterwards the fields and listeners
 * are cleared.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class SettleSelectorActivity_ViewBinding implements Unbinder {
  private SettleSelectorActivity activity;

  private View shareView;
  private View supplierView;
  private View distributorView;

  @UiThread
  public SettleSelectorActivity_ViewBinding(SettleSelectorActivity activity) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettleSelectorActivity_ViewBinding(final SettleSelectorActivity  activity
                                            , View view) {
    this.activity = activity;

    // The description string goes into the exception that findRequiredViewAsType raises when the
    // id is missing or the view is of another type.
    activity.mCbAgreement = Utils.findRequiredViewAsType(view, R.id.cb_agreement, "field 'mCbAgreement'",
            CheckBox.class);
    activity.mTvAgreement = Utils.findRequiredViewAsType(view, R.id.tv_agreement, "field 'mTvAgreement'",
            TextView.class);
      View clickView = Utils.findRequiredView(view, R.id.ll_share, "method 'onCick'");
      this.shareView = clickView;
      // A DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
      // a quick double tap calls onCick only once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onCick(clicked);
          }
      });
      clickView = Utils.findRequiredView(view, R.id.ll_supplier, "method 'onCick'");
      this.supplierView = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onCick(clicked);
          }
      });
      clickView = Utils.findRequiredView(view, R.id.ll_distributor, "method 'onCick'");
      this.distributorView = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              activity.onCick(clicked);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleSelectorActivity activity = this.activity;
    // A second call finds activity already null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

      activity.mCbAgreement = null;
      activity.mTvAgreement = null;

      // Removing the listeners releases the activity held by each anonymous listener.
      this.shareView.setOnClickListener(null);
      this.shareView = null;

      this.supplierView.setOnClickListener(null);
      this.supplierView = null;

      this.distributorView.setOnClickListener(null);
      this.distributorView = null;

  }
}

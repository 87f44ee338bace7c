/*
 * Connects SettledFragment to its layout: the constructor looks up each view by id into the
 * fragment's package-visible fields and wires the retry and settle buttons to the fragment's
 * onClick, and unbind undoes all of it. Construction must come before any use of those fields, and
 * unbind may run only once.
 */
package com.ch.ddczj.module.settled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class SettledFragment_ViewBinding implements Unbinder {
  private SettledFragment target;

  /**
   * Kept only so unbind can detach its listener; the same view is also stored in target.mRetryBtn.
   */
  private View viewRetry;

  private View viewSettled;

  @UiThread
  public SettledFragment_ViewBinding(final SettledFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from source
    // or the view has the wrong type, so the layout and the field declarations must match.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    target.mStateView = Utils.findRequiredView(source, R.id.rl_state, "field 'mStateView'");
    target.mIvState2 = Utils.findRequiredViewAsType(source, R.id.iv_state_2, "field 'mIvState2'", ImageView.class);
    target.mTvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state_2, "field 'mTvState2'", TextView.class);
    target.mIvState3 = Utils.findRequiredViewAsType(source, R.id.iv_state_3, "field 'mIvState3'", ImageView.class);
    target.mTvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state_3, "field 'mTvState3'", TextView.class);
    target.mDashLine = Utils.findRequiredView(source, R.id.v_dash, "field 'mDashLine'");
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetryBtn' and method 'onClick'");
    target.mRetryBtn = view;
    viewRetry = view;
    // The debouncing listener collapses rapid repeated taps into one before forwarding to onClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgreement = Utils.findRequiredView(source, R.id.rl_agreement, "field 'mAgreement'");
    target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mWbSettled = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'mWbSettled'", MyWebView.class);
    // iv_settled has no field; the view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_settled, "method 'onClick'");
    viewSettled = view;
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
    SettledFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mStateView = null;
    target.mIvState2 = null;
    target.mTvState2 = null;
    target.mIvState3 = null;
    target.mTvState3 = null;
    target.mDashLine = null;
    target.mIvProgress = null;
    target.mTvProgress = null;
    target.mRetryBtn = null;
    target.mAgreement = null;
    target.mCbAgreement = null;
    target.mTvAgreement = null;
    target.mWbSettled = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewSettled.setOnClickListener(null);
    viewSettled = null;
  }
}

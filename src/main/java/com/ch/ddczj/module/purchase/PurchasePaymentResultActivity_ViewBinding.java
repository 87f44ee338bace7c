/*
 * Binds the payment result screen's views to fields of PurchasePaymentResultActivity and sends
 * clicks on the confirm view to its onClick, while unbind clears those fields and the listener
 * again. Views are looked up under the activity's window decor view, so the activity's content
 * view must be set before this binding is built.
 */
package com.ch.ddczj.module.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class PurchasePaymentResultActivity_ViewBinding implements Unbinder {
  private PurchasePaymentResultActivity target;

  private View confirmView;

  @UiThread
  public PurchasePaymentResultActivity_ViewBinding(PurchasePaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePaymentResultActivity_ViewBinding(final PurchasePaymentResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, while the
    // optional lookups below leave the field null instead.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvRewardCode = Utils.findOptionalViewAsType(source, R.id.tv_reward_code, "field 'mTvRewardCode'", TextView.class);
    target.mErrorView = Utils.findOptionalViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    // This is a plain lookup with no check, so mRewardView stays null when the layout has no
    // ll_reward.
    target.mRewardView =  source.findViewById(R.id.ll_reward);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The view is kept so that unbind can detach its listener.
    confirmView = view;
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
    PurchasePaymentResultActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvResult = null;
    target.mTvRewardCode = null;
    target.mErrorView = null;
    target.mRewardView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

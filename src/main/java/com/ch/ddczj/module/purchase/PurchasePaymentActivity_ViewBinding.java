/*
 * Binds PurchasePaymentActivity's amount text and two checkboxes, and routes debounced clicks from
 * the Alipay row, the WeChat row and the confirm button to its onClick. unbind detaches those
 * listeners and clears the fields, and it throws if called a second time.
 */
package com.ch.ddczj.module.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class PurchasePaymentActivity_ViewBinding implements Unbinder {
  private PurchasePaymentActivity target;

  private View viewWechat;

  private View viewAlipay;

  private View viewConfirm;

  @UiThread
  public PurchasePaymentActivity_ViewBinding(PurchasePaymentActivity target) {
    // Searches from the decor view, so the ids only have to exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePaymentActivity_ViewBinding(final PurchasePaymentActivity target, View source) {
    this.target = target;

    // Throws if any of these ids is missing or has a different type.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvPrice'", TextView.class);
    target.mCbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAliPay'", CheckBox.class);
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    viewAlipay = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    viewAlipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_wechat must exist in the layout even for orders where the activity later hides it, since
    // this lookup is required.
    viewWechat = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasePaymentActivity target = this.target;
    // target is nulled before anything is cleared, so a repeated call fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mCbAliPay = null;
    target.mCbWechat = null;

    // Each listener captured the activity, so detaching stops a later tap from calling onClick
    // after its fields are cleared.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

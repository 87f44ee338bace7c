/*
 * Binds PhoneRechargePaymentActivity's views. It looks up five views by id and stores them in the
 * activity's fields. It also wires four clickable views to the activity's onClick through
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. Those four views are kept in
 * fields so that unbind can detach their listeners. unbind clears the activity's fields and may
 * run only once.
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

public class PhoneRechargePaymentActivity_ViewBinding implements Unbinder {
  private PhoneRechargePaymentActivity target;

  private View couponView;

  private View aliPayView;

  private View wechatView;

  private View confirmView;

  @UiThread
  public PhoneRechargePaymentActivity_ViewBinding(PhoneRechargePaymentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRechargePaymentActivity_ViewBinding(final PhoneRechargePaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mCbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAliPay'", CheckBox.class);
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    // The same local variable is reused for each clickable view; copying it into a field is what
    // lets unbind reach it later.
    view = Utils.findRequiredView(source, R.id.fl_coupon, "method 'onClick'");
    couponView = view;
    // All four listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargePaymentActivity target = this.target;
    // Target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvCoupon = null;
    target.mTvTotal = null;
    target.mCbAliPay = null;
    target.mCbWechat = null;

    // Removing the listeners stops the views from keeping references to the activity through them.
    couponView.setOnClickListener(null);
    couponView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

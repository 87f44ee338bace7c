/*
 * Binds ShopCartPaymentActivity's amount text and two checkboxes to views under the decor view,
 * failing when a required id is missing. Clicks on the Alipay row, the WeChat row and the confirm
 * button go through debouncing listeners to the single onClick, which tells them apart by view id.
 * unbind clears the fields and all three listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.ch.ddczj.module.warehouse.neworder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class ShopCartPaymentActivity_ViewBinding implements Unbinder {

  private ShopCartPaymentActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewAlipay;

  private View viewWechat;

  private View viewConfirm;

  @UiThread
  public ShopCartPaymentActivity_ViewBinding(ShopCartPaymentActivity target) {
    // Binding through the decor view means the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartPaymentActivity_ViewBinding(final ShopCartPaymentActivity target, View source) {
    this.target = target;
    target.mTvPrice = Utils
        .findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvPrice'", TextView.class);
    target.mCbAliPay = Utils
        .findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAliPay'", CheckBox.class);
    target.mCbWechat = Utils
        .findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    View view;
    // Click-only views are looked up without a field; the description string appears in the
    // exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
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
    final ShopCartPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mCbAliPay = null;
    target.mCbWechat = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

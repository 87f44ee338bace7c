/*
 * Binds PurchaseOrderActivity's views and input handlers from a layout root, and clears them
 * again. The constructor looks up each required view by id and stores it in the activity's fields.
 * Clicks from the minus, add, postage, address and submit views go through debounced listeners to
 * the activity's single onClick. Edits to the quantity field go to its afterTextChanged. Views
 * that carry a listener are also kept in private fields, so unbind can detach exactly those
 * listeners.
 */
package com.ch.ddczj.module.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;

/**
 * Holds the target and the views that carry listeners from construction until unbind; every other
 * bound view is held only in the target's fields.
 */
public class PurchaseOrderActivity_ViewBinding implements Unbinder {
  private PurchaseOrderActivity target;

  private View viewPost;

  /**
   * Kept so unbind can remove the same watcher instance it added, since removeTextChangedListener
   * matches by instance.
   */
  private TextWatcher viewQuantityTextWatcher;

  private View viewQuantity;

  private View viewAddress;

  private View viewMinusQuantity;

  private View viewAddQuantity;

  private View viewSubmit;

  /**
   * Searches the whole window hierarchy, starting at the decor view, so each id only has to exist
   * somewhere in the activity's content.
   */
  @UiThread
  public PurchaseOrderActivity_ViewBinding(PurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderActivity_ViewBinding(final PurchaseOrderActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is missing from source, and the AsType variants
    // also throw if the view has the wrong type; the quoted text names the field in that error.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // mTvDefault, mIvDeposit, mQuantityView, mTotalPriceView, mPostView and mOrderView are bound
    // as plain View, with no cast.
    target.mTvDefault = Utils.findRequiredView(source, R.id.tv_address_default, "field 'mTvDefault'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvPhoto'", ImageView.class);
    target.mIvDeposit = Utils.findRequiredView(source, R.id.iv_deposit, "field 'mIvDeposit'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_price_decimal, "field 'mTvPriceDecimal'", TextView.class);
    target.mQuantityView = Utils.findRequiredView(source, R.id.rl_quantity, "field 'mQuantityView'");
    // The view is fetched once and then cast, because that one instance both fills the field and
    // receives the listener; the description names both uses for the error message.
    viewMinusQuantity = Utils.findRequiredView(source, R.id.tv_minus_quantity, "field 'mBtnMinus' and method 'onClick'");
    target.mBtnMinus = Utils.castView(viewMinusQuantity, R.id.tv_minus_quantity, "field 'mBtnMinus'", TextView.class);
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches onClick once.
    viewMinusQuantity.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewQuantity = Utils.findRequiredView(source, R.id.tv_quantity, "field 'mTvQuantity' and method 'afterTextChanged'");
    target.mTvQuantity = Utils.castView(viewQuantity, R.id.tv_quantity, "field 'mTvQuantity'", EditText.class);
    // Only afterTextChanged forwards to the activity; the other two callbacks stay empty. It fires
    // for every edit, including text set in code with setText.
    viewQuantityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) viewQuantity).addTextChangedListener(viewQuantityTextWatcher);
    target.mTvQuantityTotal = Utils.findRequiredViewAsType(source, R.id.tv_quantity_total, "field 'mTvQuantityTotal'", TextView.class);
    target.mTotalPriceView = Utils.findRequiredView(source, R.id.rl_total_price, "field 'mTotalPriceView'");
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    target.mTvPriceTotalDecimal = Utils.findRequiredViewAsType(source, R.id.tv_price_decimal_total, "field 'mTvPriceTotalDecimal'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mTvPostDecimal = Utils.findRequiredViewAsType(source, R.id.tv_post_decimal, "field 'mTvPostDecimal'", TextView.class);
    // fl_post is both a field and a click source; the field receives the plain View.
    viewPost = Utils.findRequiredView(source, R.id.fl_post, "field 'mPostView' and method 'onClick'");
    target.mPostView = viewPost;
    viewPost.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'mTvShipping'", TextView.class);
    target.mTvPriceSubmit = Utils.findRequiredViewAsType(source, R.id.tv_price_submit, "field 'mTvPriceSubmit'", TextView.class);
    target.mTvPriceSubmitDecimal = Utils.findRequiredViewAsType(source, R.id.tv_price_decimal_submit, "field 'mTvPriceSubmitDecimal'", TextView.class);
    target.mOrderView = Utils.findRequiredView(source, R.id.ll_order, "field 'mOrderView'");
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The address, add-quantity and submit views bind only a listener, so they are held here alone
    // and not on the activity.
    viewAddress = Utils.findRequiredView(source, R.id.fl_address, "method 'onClick'");
    viewAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewAddQuantity = Utils.findRequiredView(source, R.id.tv_add_quantity, "method 'onClick'");
    viewAddQuantity.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewSubmit = Utils.findRequiredView(source, R.id.fl_submit, "method 'onClick'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second call hits the exception
    // instead of clearing twice.
    PurchaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds the layout's views
    // after unbinding.
    target.mErrorView = null;
    target.mTvContact = null;
    target.mTvMobile = null;
    target.mTvDefault = null;
    target.mTvAddress = null;
    target.mIvPhoto = null;
    target.mIvDeposit = null;
    target.mTvName = null;
    target.mTvColor = null;
    target.mTvPrice = null;
    target.mTvPriceDecimal = null;
    target.mQuantityView = null;
    target.mBtnMinus = null;
    target.mTvQuantity = null;
    target.mTvQuantityTotal = null;
    target.mTotalPriceView = null;
    target.mTvPriceTotal = null;
    target.mTvPriceTotalDecimal = null;
    target.mTvPost = null;
    target.mTvPostDecimal = null;
    target.mPostView = null;
    target.mTvShipping = null;
    target.mTvPriceSubmit = null;
    target.mTvPriceSubmitDecimal = null;
    target.mOrderView = null;
    target.etRemark = null;

    // Each anonymous listener captured target, so it is detached; otherwise a click after unbind
    // would call into an activity whose fields are now null.
    viewMinusQuantity.setOnClickListener(null);
    viewMinusQuantity = null;
    ((TextView) viewQuantity).removeTextChangedListener(viewQuantityTextWatcher);
    viewQuantityTextWatcher = null;
    viewQuantity = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAddQuantity.setOnClickListener(null);
    viewAddQuantity = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

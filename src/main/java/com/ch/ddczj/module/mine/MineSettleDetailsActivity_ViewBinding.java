/*
 * Binds the views of MineSettleDetailsActivity. Every text field, row container and divider is
 * looked up in the layout and stored on the activity. The six images are both stored and wired to
 * the activity's onClick(View) through debouncing listeners. Each image is looked up once and the
 * same view serves as field and click target; it is also kept here so that unbind can remove its
 * listener. unbind nulls all 26 activity fields and the six listeners, and it throws if called a
 * second time.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineSettleDetailsActivity_ViewBinding implements Unbinder {
  private MineSettleDetailsActivity target;

  /**
   * These image views are kept for unbind, even though the activity also holds each one through
   * its own field, because the fields are nulled before the listeners are removed.
   */
  private View viewLicense;

  private View viewTrademark;

  private View viewId1;

  private View viewId2;

  private View viewCompanyShop1;

  private View viewCompanyShop2;

  @UiThread
  public MineSettleDetailsActivity_ViewBinding(MineSettleDetailsActivity target) {
    // The search starts at the window's decor view, so the content layout has to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettleDetailsActivity_ViewBinding(final MineSettleDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // Row containers and divider lines are bound as plain View with no type check, since the
    // activity only changes their visibility.
    target.mBrandView = Utils.findRequiredView(source, R.id.ll_brand, "field 'mBrandView'");
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mLineBrand = Utils.findRequiredView(source, R.id.line_brand, "field 'mLineBrand'");
    // When a view is both a field and a click target, one lookup serves both. castView checks that
    // the view is an ImageView and, if it is not, fails with the quoted field name; the same view
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onClick'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    viewLicense = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // removes it. The debounce lets only one of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTrademarkView = Utils.findRequiredView(source, R.id.ll_trademark, "field 'mTrademarkView'");
    view = Utils.findRequiredView(source, R.id.iv_trademark, "field 'mIvTrademark' and method 'onClick'");
    target.mIvTrademark = Utils.castView(view, R.id.iv_trademark, "field 'mIvTrademark'", ImageView.class);
    viewTrademark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId_1' and method 'onClick'");
    target.mIvId_1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId_1'", ImageView.class);
    viewId1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'mIvId_2' and method 'onClick'");
    target.mIvId_2 = Utils.castView(view, R.id.iv_id_2, "field 'mIvId_2'", ImageView.class);
    viewId2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_shop_1, "field 'mIvCompanyShop_1' and method 'onClick'");
    target.mIvCompanyShop_1 = Utils.castView(view, R.id.iv_company_shop_1, "field 'mIvCompanyShop_1'", ImageView.class);
    viewCompanyShop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_shop_2, "field 'mIvCompanyShop_2' and method 'onClick'");
    target.mIvCompanyShop_2 = Utils.castView(view, R.id.iv_company_shop_2, "field 'mIvCompanyShop_2'", ImageView.class);
    viewCompanyShop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEmailView = Utils.findRequiredView(source, R.id.ll_email, "field 'mEmailView'");
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mLineEmail = Utils.findRequiredView(source, R.id.line_email, "field 'mLineEmail'");
    target.mPhoneView = Utils.findRequiredView(source, R.id.ll_phone, "field 'mPhoneView'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLinePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'mLinePhone'");
    target.mTvReamrk = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvReamrk'", TextView.class);
    // The reason row is bound for every record, even though initViews hides it unless checkstate
    // is 0.
    target.mReasonView = Utils.findRequiredView(source, R.id.ll_reason, "field 'mReasonView'");
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first makes a repeated unbind throw at the check, instead
    // of touching views that were already cleared.
    MineSettleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWarehouse = null;
    target.mTvCompany = null;
    target.mTvContact = null;
    target.mTvMobile = null;
    target.mBrandView = null;
    target.mTvBrand = null;
    target.mLineBrand = null;
    target.mIvLicense = null;
    target.mTrademarkView = null;
    target.mIvTrademark = null;
    target.mTvId = null;
    target.mIvId_1 = null;
    target.mIvId_2 = null;
    target.mIvCompanyShop_1 = null;
    target.mIvCompanyShop_2 = null;
    target.mTvArea = null;
    target.mTvAddress = null;
    target.mEmailView = null;
    target.mTvEmail = null;
    target.mLineEmail = null;
    target.mPhoneView = null;
    target.mTvPhone = null;
    target.mLinePhone = null;
    target.mTvReamrk = null;
    target.mReasonView = null;
    target.mTvReason = null;

    // Listeners are removed through the saved image views rather than through the activity fields
    // nulled above, which is why those views are kept separately.
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewTrademark.setOnClickListener(null);
    viewTrademark = null;
    viewId1.setOnClickListener(null);
    viewId1 = null;
    viewId2.setOnClickListener(null);
    viewId2 = null;
    viewCompanyShop1.setOnClickListener(null);
    viewCompanyShop1 = null;
    viewCompanyShop2.setOnClickListener(null);
    viewCompanyShop2 = null;
  }
}

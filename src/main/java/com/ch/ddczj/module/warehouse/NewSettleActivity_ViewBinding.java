/*
 * Binds the settle-form views of NewSettleActivity from a root view into the activity's fields,
 * and sends clicks on the area text, seven image views and the submit button to the activity's one
 * onClick. The constructor must run after the layout is in place, because every lookup is required
 * and fails on a missing id or wrong type. unbind clears each field the constructor assigned, then
 * detaches the nine listeners through privately kept views. It works once only: target is cleared
 * first, and a second call throws.
 */
package com.ch.ddczj.module.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class NewSettleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It becomes null in unbind, and that is how a repeated
   * unbind is detected.
   */
  private NewSettleActivity target;

  /**
   * These private View fields each keep one clickable view, so unbind can still remove its
   * listener after the activity's own field has been nulled.
   */
  private View tvAreaView;

  private View ivLicenseView;

  private View ivTrademarkView;

  private View ivLicense2View;

  private View ivId1View;

  private View ivId2View;

  private View ivCompanyShop1View;

  private View ivCompanyShop2View;

  private View tvSubmitView;

  @UiThread
  public NewSettleActivity_ViewBinding(NewSettleActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSettleActivity_ViewBinding(final NewSettleActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast into the activity field,
    // stored privately, then given a listener.
    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    // Found untyped first so the same instance can be cast into mTvArea and also kept for listener
    // removal. The description string names the field and method in the error raised when the id
    // is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // Debouncing listener that forwards to the activity. Every clickable in this form calls the
    // same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // Container layouts bound as plain View, with no type check and no listener.
    target.mLicenseTrademarkView = Utils.findRequiredView(source, R.id.ll_license_trademark, "field 'mLicenseTrademarkView'");
    target.mLicenseView = Utils.findRequiredView(source, R.id.ll_license, "field 'mLicenseView'");
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onClick'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trademark, "field 'mIvTrademark' and method 'onClick'");
    target.mIvTrademark = Utils.castView(view, R.id.iv_trademark, "field 'mIvTrademark'", ImageView.class);
    ivTrademarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_license_2, "field 'mIvLicense_2' and method 'onClick'");
    target.mIvLicense_2 = Utils.castView(view, R.id.iv_license_2, "field 'mIvLicense_2'", ImageView.class);
    ivLicense2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_1, "field 'mIvId_1' and method 'onClick'");
    target.mIvId_1 = Utils.castView(view, R.id.iv_id_1, "field 'mIvId_1'", ImageView.class);
    ivId1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_2, "field 'mIvId_2' and method 'onClick'");
    target.mIvId_2 = Utils.castView(view, R.id.iv_id_2, "field 'mIvId_2'", ImageView.class);
    ivId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Texts of the shop-photo section, bound by type only and without listeners.
    target.mTvCompanyShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_shop_title, "field 'mTvCompanyShopTitle'", TextView.class);
    target.mTvCompanyShopUpload_1 = Utils.findRequiredViewAsType(source, R.id.tv_company_shop_upload_1, "field 'mTvCompanyShopUpload_1'", TextView.class);
    target.mTvCompanyShopUpload_2 = Utils.findRequiredViewAsType(source, R.id.tv_company_shop_upload_2, "field 'mTvCompanyShopUpload_2'", TextView.class);
    target.mTvCompanyShopHint = Utils.findRequiredViewAsType(source, R.id.tv_company_shop_hint, "field 'mTvCompanyShopHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_company_shop_1, "field 'mIvCompanyShop_1' and method 'onClick'");
    target.mIvCompanyShop_1 = Utils.castView(view, R.id.iv_company_shop_1, "field 'mIvCompanyShop_1'", ImageView.class);
    ivCompanyShop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_shop_2, "field 'mIvCompanyShop_2' and method 'onClick'");
    target.mIvCompanyShop_2 = Utils.castView(view, R.id.iv_company_shop_2, "field 'mIvCompanyShop_2'", ImageView.class);
    ivCompanyShop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Row containers and their divider lines, bound as plain View.
    target.mBrandView = Utils.findRequiredView(source, R.id.ll_brand, "field 'mBrandView'");
    target.mLineBrandView = Utils.findRequiredView(source, R.id.line_brand, "field 'mLineBrandView'");
    target.mEmailView = Utils.findRequiredView(source, R.id.ll_email, "field 'mEmailView'");
    target.mLineEmailView = Utils.findRequiredView(source, R.id.line_email, "field 'mLineEmailView'");
    target.mPhoneView = Utils.findRequiredView(source, R.id.ll_phone, "field 'mPhoneView'");
    target.mLinePhoneView = Utils.findRequiredView(source, R.id.line_phone, "field 'mLinePhoneView'");
    // The submit button is bound only for its click and no activity field is set, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    // The local copy lets this.target be cleared before anything else, so a second call sees null
    // and throws instead of clearing twice.
    NewSettleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor wrote into the activity.
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtBrand = null;
    target.mEtCompany = null;
    target.mTvArea = null;
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mEtAddress = null;
    target.mLicenseTrademarkView = null;
    target.mLicenseView = null;
    target.mIvLicense = null;
    target.mIvTrademark = null;
    target.mIvLicense_2 = null;
    target.mEtId = null;
    target.mIvId_1 = null;
    target.mIvId_2 = null;
    target.mTvCompanyShopTitle = null;
    target.mTvCompanyShopUpload_1 = null;
    target.mTvCompanyShopUpload_2 = null;
    target.mTvCompanyShopHint = null;
    target.mIvCompanyShop_1 = null;
    target.mIvCompanyShop_2 = null;
    target.mBrandView = null;
    target.mLineBrandView = null;
    target.mEmailView = null;
    target.mLineEmailView = null;
    target.mPhoneView = null;
    target.mLinePhoneView = null;

    // Listeners are detached through the privately kept views, because the activity's copies were
    // nulled above; then those references are dropped too.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivTrademarkView.setOnClickListener(null);
    ivTrademarkView = null;
    ivLicense2View.setOnClickListener(null);
    ivLicense2View = null;
    ivId1View.setOnClickListener(null);
    ivId1View = null;
    ivId2View.setOnClickListener(null);
    ivId2View = null;
    ivCompanyShop1View.setOnClickListener(null);
    ivCompanyShop1View = null;
    ivCompanyShop2View.setOnClickListener(null);
    ivCompanyShop2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

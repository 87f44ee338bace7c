/*
 * Wires the detail activity's fields to views found in a layout and routes clicks on the phone
 * text and the three photos to the activity's onClick. The constructor looks up each required
 * view, stores it in the matching activity field, and keeps the four clickable views here. unbind
 * later clears the activity fields and detaches those four listeners, and it may run only once.
 */
package com.ch.ddczj.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class PublishDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is what marks the bindings
   * as already cleared.
   */
  private PublishDetailsActivity target;

  /**
   * This and the three picture views below are kept only so unbind can remove the click listeners
   * attached to them.
   */
  private View viewTvPhone;

  private View viewIvPic1;

  private View viewIvPic2;

  private View viewIvPic3;

  @UiThread
  public PublishDetailsActivity_ViewBinding(PublishDetailsActivity target) {
    // With only an activity, the search root is the window's decor view, so every id is looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDetailsActivity_ViewBinding(final PublishDetailsActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view
    // cannot be cast to the given class. The quoted description names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_title_1, "field 'mIvTitle1'", ImageView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    target.mIvTitle2 = Utils.findRequiredViewAsType(source, R.id.iv_title_2, "field 'mIvTitle2'", ImageView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    // The card, address, personal, photo and failed containers are bound as plain View, so no cast
    // is done and any view type with that id is accepted.
    target.mCard1 = Utils.findRequiredView(source, R.id.ll_card_1, "field 'mCard1'");
    target.mIvCardIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_card_icon_1, "field 'mIvCardIcon1'", ImageView.class);
    target.mTvCardTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_card_title_1, "field 'mTvCardTitle1'", TextView.class);
    target.mTvCardContent1 = Utils.findRequiredViewAsType(source, R.id.tv_card_content_1, "field 'mTvCardContent1'", TextView.class);
    target.mCard2 = Utils.findRequiredView(source, R.id.ll_card_2, "field 'mCard2'");
    target.mIvCardIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_card_icon_2, "field 'mIvCardIcon2'", ImageView.class);
    target.mTvCardTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_card_title_2, "field 'mTvCardTitle2'", TextView.class);
    target.mTvCardContent2 = Utils.findRequiredViewAsType(source, R.id.tv_card_content_2, "field 'mTvCardContent2'", TextView.class);
    target.mIvContactIcon = Utils.findRequiredViewAsType(source, R.id.iv_contact_icon, "field 'mIvContactIcon'", ImageView.class);
    target.mTvContactTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'mTvContactTitle'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    // The phone view is both a field and a click source, so it is fetched once untyped. The
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    // castView checks that the already fetched view is a TextView before it is stored in the
    // field.
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls target.onClick
    // only once. The same onClick receives the phone and all three photos and must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddressView = Utils.findRequiredView(source, R.id.ll_address, "field 'mAddressView'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mPersonalView = Utils.findRequiredView(source, R.id.rl_personal, "field 'mPersonalView'");
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mCard3 = Utils.findRequiredView(source, R.id.ll_card_3, "field 'mCard3'");
    target.mIvCardIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_card_icon_3, "field 'mIvCardIcon3'", ImageView.class);
    target.mTvCardTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_card_title_3, "field 'mTvCardTitle3'", TextView.class);
    target.mTvCardContent3 = Utils.findRequiredViewAsType(source, R.id.tv_card_content_3, "field 'mTvCardContent3'", TextView.class);
    target.mPhotoView = Utils.findRequiredView(source, R.id.ll_photo, "field 'mPhotoView'");
    // Each photo follows the same pattern as the phone: fetch, cast into the field, remember it
    // for unbind, then attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_pic_1, "field 'mIvPic1' and method 'onClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic_1, "field 'mIvPic1'", ImageView.class);
    viewIvPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_2, "field 'mIvPic2' and method 'onClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic_2, "field 'mIvPic2'", ImageView.class);
    viewIvPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_3, "field 'mIvPic3' and method 'onClick'");
    target.mIvPic3 = Utils.castView(view, R.id.iv_pic_3, "field 'mIvPic3'", ImageView.class);
    viewIvPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mViewFailed = Utils.findRequiredView(source, R.id.ll_failed, "field 'mViewFailed'");
    target.mTvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'mTvFailed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDetailsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding drops its reference to the
    // activity even though the local copy is still used below.
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvTitle1 = null;
    target.mTvTitle1 = null;
    target.mIvTitle2 = null;
    target.mTvTitle2 = null;
    target.mTvCompany = null;
    target.mCard1 = null;
    target.mIvCardIcon1 = null;
    target.mTvCardTitle1 = null;
    target.mTvCardContent1 = null;
    target.mCard2 = null;
    target.mIvCardIcon2 = null;
    target.mTvCardTitle2 = null;
    target.mTvCardContent2 = null;
    target.mIvContactIcon = null;
    target.mTvContactTitle = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mAddressView = null;
    target.mTvAddress = null;
    target.mPersonalView = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvDistrict = null;
    target.mCard3 = null;
    target.mIvCardIcon3 = null;
    target.mTvCardTitle3 = null;
    target.mTvCardContent3 = null;
    target.mPhotoView = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvPic3 = null;
    target.mIvStatus = null;
    target.mViewFailed = null;
    target.mTvFailed = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener. The view references are then dropped too.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvPic1.setOnClickListener(null);
    viewIvPic1 = null;
    viewIvPic2.setOnClickListener(null);
    viewIvPic2 = null;
    viewIvPic3.setOnClickListener(null);
    viewIvPic3 = null;
  }
}

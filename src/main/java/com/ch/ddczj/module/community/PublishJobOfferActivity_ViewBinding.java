/*
 * Connects PublishJobOfferActivity to its layout. It looks up the ten value TextViews by ID,
 * assigns them to the activity's fields, and attaches a click listener to each of the eleven
 * clickable views that forwards to onClick. The eleven views are kept in fields so that unbind can
 * detach their listeners and drop all references, which leaves the binding unusable afterwards.
 */
package com.ch.ddczj.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class PublishJobOfferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is how unbind detects a second call.
   */
  private PublishJobOfferActivity target;

  /**
   * Each of these View fields keeps a clicked view only so that unbind can remove its listener.
   */
  private View flCompany;

  private View flName;

  private View flAmount;

  private View flSalary;

  private View flDistrict;

  private View flContact;

  private View flPhone;

  private View flAddress;

  private View flDescription;

  private View flIntroduction;

  private View tvPublish;

  @UiThread
  public PublishJobOfferActivity_ViewBinding(PublishJobOfferActivity target) {
    // Binds against the window's decor view, so IDs are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishJobOfferActivity_ViewBinding(final PublishJobOfferActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not a
    // TextView. The quoted name is used only in that error message.
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    // All eleven click views follow the same pattern: find, store, attach a listener that forwards
    // the clicked view to onClick, where the view ID selects the action.
    view = Utils.findRequiredView(source, R.id.fl_company, "method 'onClick'");
    flCompany = view;
    // DebouncingOnClickListener drops further clicks from these listeners until the main thread
    // has handled the current one. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_name, "method 'onClick'");
    flName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_amount, "method 'onClick'");
    flAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_salary, "method 'onClick'");
    flSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_district, "method 'onClick'");
    flDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_contact, "method 'onClick'");
    flContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'onClick'");
    flPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_address, "method 'onClick'");
    flAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_description, "method 'onClick'");
    flDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_introduction, "method 'onClick'");
    flIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The publish button goes through the same onClick, so submitJobOffer runs at most once per
    // debounced tap.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublish = view;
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
    PublishJobOfferActivity target = this.target;
    // A second unbind fails fast instead of acting on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the cleanup steps, so even if one of them throws, a later unbind
    // call still fails fast.
    this.target = null;

    // Nulls the activity's view fields so they no longer point into the layout. Any later use of
    // them in the activity will throw NullPointerException.
    target.mTvCompany = null;
    target.mTvName = null;
    target.mTvAmount = null;
    target.mTvSalary = null;
    target.mTvDistrict = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDescription = null;
    target.mTvIntroduction = null;

    // Removes each listener before dropping the view, because the listener's anonymous class holds
    // the activity through target.
    flCompany.setOnClickListener(null);
    flCompany = null;
    flName.setOnClickListener(null);
    flName = null;
    flAmount.setOnClickListener(null);
    flAmount = null;
    flSalary.setOnClickListener(null);
    flSalary = null;
    flDistrict.setOnClickListener(null);
    flDistrict = null;
    flContact.setOnClickListener(null);
    flContact = null;
    flPhone.setOnClickListener(null);
    flPhone = null;
    flAddress.setOnClickListener(null);
    flAddress = null;
    flDescription.setOnClickListener(null);
    flDescription = null;
    flIntroduction.setOnClickListener(null);
    flIntroduction = null;
    tvPublish.setOnClickListener(null);
    tvPublish = null;
  }
}

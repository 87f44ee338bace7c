/*
 * Connects the job-hunting form's fields to views in a layout and sends clicks from the nine form
 * rows and the publish button to the activity's onClick. The constructor binds the nine value
 * TextViews, then fetches each clickable view and attaches a debounced listener. unbind nulls the
 * activity fields and removes every listener, and it may be called only once.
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

public class PublishJobHuntingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call sees the null and throws.
   */
  private PublishJobHuntingActivity target;

  /**
   * The ten clickable views below are not activity fields. They are kept here only so unbind can
   * detach their listeners.
   */
  private View viewFlContact;

  private View viewFlPhone;

  private View viewFlAge;

  private View viewFlName;

  private View viewFlEducation;

  private View viewFlYears;

  private View viewFlSex;

  private View viewFlDistrict;

  private View viewFlCv;

  private View viewTvPublish;

  @UiThread
  public PublishJobHuntingActivity_ViewBinding(PublishJobHuntingActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishJobHuntingActivity_ViewBinding(final PublishJobHuntingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView. onClick and submit
    // depend on these fields being set.
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'mTvYears'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mTvCv = Utils.findRequiredViewAsType(source, R.id.tv_cv, "field 'mTvCv'", TextView.class);
    // The clickable rows are fetched untyped because they are used only as click sources. onClick
    // casts them to ViewGroup itself when it needs their children.
    view = Utils.findRequiredView(source, R.id.fl_contact, "method 'onClick'");
    viewFlContact = view;
    // The debounced listener stops a quick double tap from calling onClick twice, for example
    // opening two editors or publishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'onClick'");
    viewFlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_age, "method 'onClick'");
    viewFlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_years, "method 'onClick'");
    viewFlYears = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_education, "method 'onClick'");
    viewFlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sex, "method 'onClick'");
    viewFlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_name, "method 'onClick'");
    viewFlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_district, "method 'onClick'");
    viewFlDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cv, "method 'onClick'");
    viewFlCv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The publish button shares the same onClick and is told apart by its id, which leads to
    // submit.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewTvPublish = view;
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
    PublishJobHuntingActivity target = this.target;
    // target is read and cleared first, so the field clearing below works on the local copy while
    // this binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvAge = null;
    target.mTvYears = null;
    target.mTvEducation = null;
    target.mTvSex = null;
    target.mTvName = null;
    target.mTvDistrict = null;
    target.mTvCv = null;

    // Each listener captures the activity, so each one is removed before its view reference is
    // dropped.
    viewFlContact.setOnClickListener(null);
    viewFlContact = null;
    viewFlPhone.setOnClickListener(null);
    viewFlPhone = null;
    viewFlAge.setOnClickListener(null);
    viewFlAge = null;
    viewFlYears.setOnClickListener(null);
    viewFlYears = null;
    viewFlEducation.setOnClickListener(null);
    viewFlEducation = null;
    viewFlSex.setOnClickListener(null);
    viewFlSex = null;
    viewFlName.setOnClickListener(null);
    viewFlName = null;
    viewFlDistrict.setOnClickListener(null);
    viewFlDistrict = null;
    viewFlCv.setOnClickListener(null);
    viewFlCv = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
  }
}

/*
 * Binds PublishSupplyActivity's annotated fields to views in a layout, sends each listed view's
 * click to the activity's single onClick, and undoes all of this in unbind. The constructor looks
 * up every id under source. When the activity declares a field for that id, it stores the view
 * there. It also keeps its own reference and attaches a debounced listener that calls
 * target.onClick with the clicked view. unbind may run once after construction; it clears the
 * activity's fields and detaches every listener.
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

public class PublishSupplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used to detect a second unbind.
   */
  private PublishSupplyActivity target;

  /**
   * These references let unbind detach listeners, including from rows such as fl_name that have no
   * field in the activity.
   */
  private View viewAddPic1;

  private View viewAddPic2;

  private View viewAddPic3;

  private View viewPic1;

  private View viewPic2;

  private View viewPic3;

  private View viewDelete1;

  private View viewDelete2;

  private View viewDelete3;

  private View viewName;

  private View viewPrice;

  private View viewQuality;

  private View viewArea;

  private View viewContact;

  private View viewPhone;

  private View viewAddress;

  private View viewCompany;

  private View viewDetails;

  private View viewPublish;

  @UiThread
  public PublishSupplyActivity_ViewBinding(PublishSupplyActivity target) {
    // Searches the window's decor view, so any id in the activity's content is found. The layout
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplyActivity_ViewBinding(final PublishSupplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or is not a TextView. The quoted text
    // names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    // The add-picture tiles are stored as plain Views in both the activity field and the local
    // reference.
    view = Utils.findRequiredView(source, R.id.fl_add_pic_1, "field 'mAddPic1' and method 'onClick'");
    target.mAddPic1 = view;
    viewAddPic1 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_pic_2, "field 'mAddPic2' and method 'onClick'");
    target.mAddPic2 = view;
    viewAddPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_pic_3, "field 'mAddPic3' and method 'onClick'");
    target.mAddPic3 = view;
    viewAddPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_1, "field 'mIvPic1' and method 'onClick'");
    // The view is found once and then type-checked as an ImageView, so the same instance gets both
    // the field and the click listener.
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic_1, "field 'mIvPic1'", ImageView.class);
    viewPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_2, "field 'mIvPic2' and method 'onClick'");
    target.mIvPic2 = Utils.castView(view, R.id.iv_pic_2, "field 'mIvPic2'", ImageView.class);
    viewPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_3, "field 'mIvPic3' and method 'onClick'");
    target.mIvPic3 = Utils.castView(view, R.id.iv_pic_3, "field 'mIvPic3'", ImageView.class);
    viewPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete icons follow the same pattern, giving the activity the ImageView it hides and
    // shows while also routing its clicks.
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'mIvDelete1' and method 'onClick'");
    target.mIvDelete1 = Utils.castView(view, R.id.iv_delete_1, "field 'mIvDelete1'", ImageView.class);
    viewDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'mIvDelete2' and method 'onClick'");
    target.mIvDelete2 = Utils.castView(view, R.id.iv_delete_2, "field 'mIvDelete2'", ImageView.class);
    viewDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'mIvDelete3' and method 'onClick'");
    target.mIvDelete3 = Utils.castView(view, R.id.iv_delete_3, "field 'mIvDelete3'", ImageView.class);
    viewDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Rows from here on have click handling but no activity field, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.fl_name, "method 'onClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_price, "method 'onClick'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quality, "method 'onClick'");
    viewQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_area, "method 'onClick'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_contact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_company, "method 'onClick'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_details, "method 'onClick'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The publish button is debounced like the other views, so a rapid double tap starts one
    // submit rather than two.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewPublish = view;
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
    PublishSupplyActivity target = this.target;
    // A second unbind fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's view references. Any later use of them, for example
    // a late onActivityResult, would hit null.
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvQuality = null;
    target.mTvArea = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvCompany = null;
    target.mTvDetails = null;
    target.mAddPic1 = null;
    target.mAddPic2 = null;
    target.mAddPic3 = null;
    target.mIvPic1 = null;
    target.mIvPic2 = null;
    target.mIvPic3 = null;
    target.mIvDelete1 = null;
    target.mIvDelete2 = null;
    target.mIvDelete3 = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener classes.
    viewAddPic1.setOnClickListener(null);
    viewAddPic1 = null;
    viewAddPic2.setOnClickListener(null);
    viewAddPic2 = null;
    viewAddPic3.setOnClickListener(null);
    viewAddPic3 = null;
    viewPic1.setOnClickListener(null);
    viewPic1 = null;
    viewPic2.setOnClickListener(null);
    viewPic2 = null;
    viewPic3.setOnClickListener(null);
    viewPic3 = null;
    viewDelete1.setOnClickListener(null);
    viewDelete1 = null;
    viewDelete2.setOnClickListener(null);
    viewDelete2 = null;
    viewDelete3.setOnClickListener(null);
    viewDelete3 = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewQuality.setOnClickListener(null);
    viewQuality = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}

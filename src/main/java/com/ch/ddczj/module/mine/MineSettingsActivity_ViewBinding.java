/*
 * Connects a MineSettingsActivity to its layout. The constructor finds one coupon-total TextView
 * and six clickable rows, keeps each row, and sends every row's click to the activity's single
 * onClick(View), which can tell the rows apart by the clicked view's id. unbind reverses this: it
 * nulls the activity's field and detaches each kept row's listener. It can succeed only once after
 * construction.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
  private MineSettingsActivity target;

  /**
   * These row views are kept only so that unbind can remove their listeners. The activity holds no
   * field for any of them.
   */
  private View viewCoupon;

  private View viewTickets;

  private View viewInvitationPrize;

  private View viewFeedback;

  private View viewSettings;

  private View viewAboutUs;

  @UiThread
  public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
    // The search starts at the window's decor view, so the activity's content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or is not a TextView, this throws an exception that names
    // mTvTotalCoupon instead of leaving the field null.
    target.mTvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'mTvTotalCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_mine_coupon, "method 'onClick'");
    viewCoupon = view;
    // The debouncing listener lets only one of several rapid taps through to onClick, so a quick
    // double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_tickets, "method 'onClick'");
    viewTickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_invitation_prize, "method 'onClick'");
    viewInvitationPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_settings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_about_us, "method 'onClick'");
    viewAboutUs = view;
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
    MineSettingsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing. Because target is cleared before
    // anything else, every later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalCoupon = null;

    // Each anonymous listener captured the final target, so removing the listeners is what drops
    // the rows' hold on the activity.
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewTickets.setOnClickListener(null);
    viewTickets = null;
    viewInvitationPrize.setOnClickListener(null);
    viewInvitationPrize = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
  }
}

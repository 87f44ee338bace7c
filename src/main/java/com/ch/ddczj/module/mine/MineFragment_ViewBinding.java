/*
 * Connects a MineFragment to the views under its root. The constructor looks up four display
 * fields by id, checks their type and stores them straight into the fragment. It then finds each
 * clickable tile, keeps it in a field and attaches a listener that forwards to the fragment.
 * unbind reverses both steps and may run only once.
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

/**
 * Binds MineFragment's four profile fields and its eighteen tiles. Every tile goes to the single
 * target.onClick, which tells them apart by view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared first thing in unbind, which uses
   * the null to detect a second call.
   */
  private MineFragment target;

  /**
   * Each tile view is kept in its own field only so that unbind can reach it again to remove its
   * listener.
   */
  private View viewInfo;

  private View viewTickets;

  private View viewPhoneRecharge;

  private View viewSettle;

  private View viewRushBuying;

  private View viewCoupon;

  private View viewPointsDetails;

  private View viewPublish;

  private View viewInvitationPrize;

  private View viewFeedback;

  private View viewWarehouse;

  private View viewFavourite;

  private View viewShortVideo;

  private View viewAboutUs;

  private View viewSettings;

  private View viewSettingsText;

  private View viewCrowdFunding;

  private View viewGroupBuying;

  /**
   * Takes the root view to search rather than only the fragment, because a fragment's views live
   * under the view it inflated; unlike the activity binding, there is no one-argument form.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each tile in turn; the field assignment right after each lookup is what keeps the
    // reference.
    View view;
    // A missing id or a view of another class throws IllegalStateException here, with the quoted
    // field name in the message, so a layout change breaks at bind time rather than later.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvValidPoints = Utils.findRequiredViewAsType(source, R.id.tv_valid_points, "field 'mTvValidPoints'", TextView.class);
    target.mTvTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_total_coupon, "field 'mTvTotalCoupon'", TextView.class);
    // Tiles are looked up only as plain View, since the fragment receives them only through
    // onClick and never stores them.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    viewInfo = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the tapped view unchanged; the fragment gets no other hint of which tile fired.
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
    view = Utils.findRequiredView(source, R.id.fl_mine_phone_recharge, "method 'onClick'");
    viewPhoneRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_settle, "method 'onClick'");
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_rush_buying, "method 'onClick'");
    viewRushBuying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_points_details, "method 'onClick'");
    viewPointsDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_publish, "method 'onClick'");
    viewPublish = view;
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
    view = Utils.findRequiredView(source, R.id.fl_mine_warehouse, "method 'onClick'");
    viewWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_favourite, "method 'onClick'");
    viewFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_short_video, "method 'onClick'");
    viewShortVideo = view;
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
    view = Utils.findRequiredView(source, R.id.fl_mine_settings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two ids, fl_mine_settings and tv_settings, both reach onClick, so onClick has to handle both
    // to react to either one.
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onClick'");
    viewSettingsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_crowd_funding, "method 'onClick'");
    viewCrowdFunding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last tile; adding a tile means a new field, a lookup-and-listener block like this one
    // and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.fl_mine_group_buying, "method 'onClick'");
    viewGroupBuying = view;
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
    MineFragment target = this.target;
    // A second call fails loudly here instead of dereferencing the tile fields it nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call throws at the check above.
    this.target = null;

    // The fragment's own fields are nulled so it holds no view after unbind; any code in it that
    // touches them afterwards sees null.
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvValidPoints = null;
    target.mTvTotalCoupon = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment, so
    // a view that outlives the binding can no longer call onClick.
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewTickets.setOnClickListener(null);
    viewTickets = null;
    viewPhoneRecharge.setOnClickListener(null);
    viewPhoneRecharge = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewRushBuying.setOnClickListener(null);
    viewRushBuying = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewPointsDetails.setOnClickListener(null);
    viewPointsDetails = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewInvitationPrize.setOnClickListener(null);
    viewInvitationPrize = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewWarehouse.setOnClickListener(null);
    viewWarehouse = null;
    viewFavourite.setOnClickListener(null);
    viewFavourite = null;
    viewShortVideo.setOnClickListener(null);
    viewShortVideo = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewSettingsText.setOnClickListener(null);
    viewSettingsText = null;
    viewCrowdFunding.setOnClickListener(null);
    viewCrowdFunding = null;
    // Every tile from the constructor must appear here too; a tile left out keeps its listener and
    // the fragment that listener points to.
    viewGroupBuying.setOnClickListener(null);
    viewGroupBuying = null;
  }
}

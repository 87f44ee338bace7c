/*
 * Fills the banner, panel, list, web view and news fields of HomeFragment from a given root view
 * and routes clicks on 23 views to the fragment's single onClick, which tells them apart by view
 * id. Five of those clickable views are also stored in fragment fields; the others are reached
 * only through their listeners. unbind clears the 19 fragment fields, detaches every listener and
 * drops the fragment, and it can run only once.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.base.ui.widget.MyWebView;

/**
 * The only constructor takes the root view, so the caller supplies the view the layout was
 * inflated into instead of a window.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each clickable view is held in its own field only so that unbind can remove its listener;
   * nothing else reads these fields.
   */
  private View viewIvExhibition;

  private View viewIvExhibitionArchive;

  private View viewIvExhibitionView;

  private View viewIvShoppingPrize;

  private View viewIvIntegralPrize;

  private View viewBtMotorcycle;

  private View viewBt2Wheeled;

  private View viewBt3Wheeled;

  private View viewBt4Wheeled;

  private View viewBtParts;

  private View viewLlNewProductComing;

  private View viewLlIndustryNews;

  private View viewLlExhibitionNotice;

  private View viewFlRushBuying;

  private View viewFlGroupBuying;

  private View viewFlCrowdFunding;

  private View viewIvRecharge;

  private View viewFlJobOffer;

  private View viewFlJobHunting;

  private View viewFlSupply;

  private View viewFlDemand;

  private View viewFlShortVideo;

  private View viewFlNewsPanel;

  /**
   * target is final because every anonymous listener below captures it, and those listeners call
   * onClick on the captured fragment, not on this.target.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and checks the view's type, throwing
    // with the quoted field name when the id is missing or the type does not match.
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", MyViewPager.class);
    target.mRgBanner = Utils.findRequiredViewAsType(source, R.id.rg_banner, "field 'mRgBanner'", RadioGroup.class);
    // The panel fields take a plain View, so only the view's presence is checked, not its type.
    target.mRushBuyingPanel = Utils.findRequiredView(source, R.id.ll_rush_buying_panel, "field 'mRushBuyingPanel'");
    target.mGroupBuyingPanel = Utils.findRequiredView(source, R.id.ll_group_buying_panel, "field 'mGroupBuyingPanel'");
    target.mCrowdFundingPanel = Utils.findRequiredView(source, R.id.ll_crowd_funding_panel, "field 'mCrowdFundingPanel'");
    // Each list is bound as a plain RecyclerView, whatever subclass of it the layout uses.
    target.mXrvRushBuying = Utils.findRequiredViewAsType(source, R.id.xrv_rush_buying, "field 'mXrvRushBuying'", RecyclerView.class);
    target.mXrvGroupBuying = Utils.findRequiredViewAsType(source, R.id.xrv_group_buying, "field 'mXrvGroupBuying'", RecyclerView.class);
    target.mXrvCrowdFunding = Utils.findRequiredViewAsType(source, R.id.xrv_crowd_funding, "field 'mXrvCrowdFunding'", RecyclerView.class);
    // One lookup serves both the field and the listener, so the quoted text names both in any
    // error.
    view = Utils.findRequiredView(source, R.id.iv_exhibition, "field 'mIvExhibition' and method 'onClick'");
    // castView checks that the view already found is an ImageView before storing it.
    target.mIvExhibition = Utils.castView(view, R.id.iv_exhibition, "field 'mIvExhibition'", ImageView.class);
    viewIvExhibition = view;
    // Debounced, so a rapid second tap is ignored while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; this view gets no listener.
    target.mTvExhibitionDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvExhibitionDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exhibition_archive, "field 'mExhibitionArchiveBtn' and method 'onClick'");
    // Stored as an untyped View, so no type check is made for the archive and view buttons.
    target.mExhibitionArchiveBtn = view;
    viewIvExhibitionArchive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exhibition_view, "field 'mExhibitionViewBtn' and method 'onClick'");
    target.mExhibitionViewBtn = view;
    viewIvExhibitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two prize views follow the same field-plus-listener pattern as the archive button.
    view = Utils.findRequiredView(source, R.id.iv_shopping_prize, "field 'mIvShoppingPrize' and method 'onClick'");
    target.mIvShoppingPrize = view;
    viewIvShoppingPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_integral_prize, "field 'mIvIntegralPrize' and method 'onClick'");
    target.mIvIntegralPrize = view;
    viewIvIntegralPrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views, from the short-video panel through the news panel, are bound as fields
    // only and get no listener here.
    target.mShortVideoPanel = Utils.findRequiredView(source, R.id.ll_short_video_panel, "field 'mShortVideoPanel'");
    target.mXrvShortVideo = Utils.findRequiredViewAsType(source, R.id.xrv_short_video, "field 'mXrvShortVideo'", RecyclerView.class);
    // Bound as MyWebView, so the layout's view must be that class or a subclass of it, or the cast
    // check throws.
    target.mWbExhibition = Utils.findRequiredViewAsType(source, R.id.wb_exhibition, "field 'mWbExhibition'", MyWebView.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mNewsPanel = Utils.findRequiredView(source, R.id.ll_news, "field 'mNewsPanel'");
    // From here on, each view gets a listener but no fragment field, so the view is held only by
    // this binding.
    view = Utils.findRequiredView(source, R.id.bt_motorcycle, "method 'onClick'");
    viewBtMotorcycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wheel-count buttons and the parts button all send their own ids to the same onClick.
    view = Utils.findRequiredView(source, R.id.bt_2_wheeled, "method 'onClick'");
    viewBt2Wheeled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_3_wheeled, "method 'onClick'");
    viewBt3Wheeled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_4_wheeled, "method 'onClick'");
    viewBt4Wheeled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_parts, "method 'onClick'");
    viewBtParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three entry rows below also reach onClick, and the fragment tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_new_product_coming, "method 'onClick'");
    viewLlNewProductComing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry_news, "method 'onClick'");
    viewLlIndustryNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibition_notice, "method 'onClick'");
    viewLlExhibitionNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rush-buying, group-buying and crowd-funding click targets use ids separate from the
    // panels and lists bound above.
    view = Utils.findRequiredView(source, R.id.fl_rush_buying, "method 'onClick'");
    viewFlRushBuying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_group_buying, "method 'onClick'");
    viewFlGroupBuying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_crowd_funding, "method 'onClick'");
    viewFlCrowdFunding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // setOnClickListener replaces any earlier listener, so another listener set later on the same
    // view would take the place of this one.
    view = Utils.findRequiredView(source, R.id.iv_recharge, "method 'onClick'");
    viewIvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_job_offer, "method 'onClick'");
    viewFlJobOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_job_hunting, "method 'onClick'");
    viewFlJobHunting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_supply, "method 'onClick'");
    viewFlSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_demand, "method 'onClick'");
    viewFlDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two clickable views use ids distinct from the short-video and news panels bound as
    // fields.
    view = Utils.findRequiredView(source, R.id.fl_short_video, "method 'onClick'");
    viewFlShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_news_panel, "method 'onClick'");
    viewFlNewsPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment fields first and the listeners second; both steps are needed because each
   * listener keeps its own reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // After the first call target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to views from this layout.
    target.mVpBanner = null;
    target.mRgBanner = null;
    target.mRushBuyingPanel = null;
    target.mGroupBuyingPanel = null;
    target.mCrowdFundingPanel = null;
    target.mXrvRushBuying = null;
    target.mXrvGroupBuying = null;
    target.mXrvCrowdFunding = null;
    target.mIvExhibition = null;
    target.mTvExhibitionDay = null;
    target.mExhibitionArchiveBtn = null;
    target.mExhibitionViewBtn = null;
    target.mIvShoppingPrize = null;
    target.mIvIntegralPrize = null;
    target.mShortVideoPanel = null;
    target.mXrvShortVideo = null;
    target.mWbExhibition = null;
    target.mRvNews = null;
    target.mNewsPanel = null;

    // Each listener is set to null before the view reference is dropped, so no bound view can call
    // the fragment after unbind.
    viewIvExhibition.setOnClickListener(null);
    viewIvExhibition = null;
    viewIvExhibitionArchive.setOnClickListener(null);
    viewIvExhibitionArchive = null;
    viewIvExhibitionView.setOnClickListener(null);
    viewIvExhibitionView = null;
    viewIvShoppingPrize.setOnClickListener(null);
    viewIvShoppingPrize = null;
    viewIvIntegralPrize.setOnClickListener(null);
    viewIvIntegralPrize = null;
    viewBtMotorcycle.setOnClickListener(null);
    viewBtMotorcycle = null;
    viewBt2Wheeled.setOnClickListener(null);
    viewBt2Wheeled = null;
    viewBt3Wheeled.setOnClickListener(null);
    viewBt3Wheeled = null;
    viewBt4Wheeled.setOnClickListener(null);
    viewBt4Wheeled = null;
    viewBtParts.setOnClickListener(null);
    viewBtParts = null;
    viewLlNewProductComing.setOnClickListener(null);
    viewLlNewProductComing = null;
    viewLlIndustryNews.setOnClickListener(null);
    viewLlIndustryNews = null;
    viewLlExhibitionNotice.setOnClickListener(null);
    viewLlExhibitionNotice = null;
    viewFlRushBuying.setOnClickListener(null);
    viewFlRushBuying = null;
    viewFlGroupBuying.setOnClickListener(null);
    viewFlGroupBuying = null;
    viewFlCrowdFunding.setOnClickListener(null);
    viewFlCrowdFunding = null;
    viewIvRecharge.setOnClickListener(null);
    viewIvRecharge = null;
    viewFlJobOffer.setOnClickListener(null);
    viewFlJobOffer = null;
    viewFlJobHunting.setOnClickListener(null);
    viewFlJobHunting = null;
    viewFlSupply.setOnClickListener(null);
    viewFlSupply = null;
    viewFlDemand.setOnClickListener(null);
    viewFlDemand = null;
    viewFlShortVideo.setOnClickListener(null);
    viewFlShortVideo = null;
    // The last of the 23 listener fields; a new clickable view needs its own field, lookup and
    // clearing step here.
    viewFlNewsPanel.setOnClickListener(null);
    viewFlNewsPanel = null;
  }
}

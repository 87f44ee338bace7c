/*
 * Connects each view field of the details activity to its view by id in the given root, which
 * defaults to the window's decor view. Clicks on the ticket view go to the activity's onClick
 * through a debouncing listener. unbind nulls every field, removes that listener, and may be
 * called only once.
 */
package com.ch.ddczj.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;

public class ExhibitionDetailsActivity_ViewBinding implements Unbinder {
  private ExhibitionDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ticketView;

  @UiThread
  public ExhibitionDetailsActivity_ViewBinding(ExhibitionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionDetailsActivity_ViewBinding(final ExhibitionDetailsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvTitle'", TextView.class);
    target.mWbContent = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWbContent'", MyWebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.mVContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mVContent'");
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReView = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'mTvReView'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The ticket view is looked up once and used both for the field, through a checked cast, and
    // for the click listener.
    ticketView = Utils.findRequiredView(source, R.id.tv_ticket, "field 'mTvTicket' and method 'onClick'");
    target.mTvTicket = Utils.castView(ticketView, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    ticketView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWbContent = null;
    target.mErrorView = null;
    target.mVContent = null;
    target.mIvState = null;
    target.mTvTime = null;
    target.mTvReView = null;
    target.mTvAddress = null;
    target.mTvTicket = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener holds through target.
    ticketView.setOnClickListener(null);
    ticketView = null;
  }
}

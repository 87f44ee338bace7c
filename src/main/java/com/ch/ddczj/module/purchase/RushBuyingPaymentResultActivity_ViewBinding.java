/*
 * Binds RushBuyingPaymentResultActivity's views to its fields, sends clicks on the share view to
 * its onClick, and unbind clears all of it again. Every lookup here is required, so if the layout
 * lacks one of these ids, or a typed lookup finds a view of another type, construction throws an
 * exception naming that field. The activity's content view must be set before this binding is
 * built, because the search starts from its window's decor view.
 */
package com.ch.ddczj.module.purchase;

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

public class RushBuyingPaymentResultActivity_ViewBinding implements Unbinder {
  private RushBuyingPaymentResultActivity target;

  private View shareView;

  @UiThread
  public RushBuyingPaymentResultActivity_ViewBinding(RushBuyingPaymentResultActivity target) {
    // The whole window serves as the search root for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyingPaymentResultActivity_ViewBinding(final RushBuyingPaymentResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    // Container views are bound as plain View with no type check, while the image views inside
    // them are cast to ImageView.
    target.mAvatarView1 = Utils.findRequiredView(source, R.id.fl_avatar_1, "field 'mAvatarView1'");
    target.mIvAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_1, "field 'mIvAvatar1'", ImageView.class);
    target.mAvatarView2 = Utils.findRequiredView(source, R.id.fl_avatar_2, "field 'mAvatarView2'");
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_2, "field 'mIvAvatar2'", ImageView.class);
    target.mAvatarView3 = Utils.findRequiredView(source, R.id.fl_avatar_3, "field 'mAvatarView3'");
    target.mIvAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_3, "field 'mIvAvatar3'", ImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    // The description names the method, so if the share view is missing the error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareView = view;
    // Clicks go through a debouncing listener, which drops a further click that arrives before the
    // first one has been handled.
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
    RushBuyingPaymentResultActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvPeople = null;
    target.mAvatarView1 = null;
    target.mIvAvatar1 = null;
    target.mAvatarView2 = null;
    target.mIvAvatar2 = null;
    target.mAvatarView3 = null;
    target.mIvAvatar3 = null;
    target.mContentView = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mErrorView = null;

    // Detaching the listener drops the anonymous listener, which holds a reference to the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

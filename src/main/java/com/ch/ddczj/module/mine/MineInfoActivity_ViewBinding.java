/*
 * Connects a MineInfoActivity to its views. The constructor stores four typed views in the
 * activity's fields and attaches a forwarding listener to each of three rows; unbind undoes both
 * and may run only once.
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
 * Binds MineInfoActivity's four fields and its three rows. Every row goes to target.onClick, which
 * tells them apart by view id.
 */
public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View viewAvatar;

  private View viewNickname;

  private View viewAddress;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches from the window's decor view, which contains all of the content, so an activity can
    // be bound without naming a root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException naming the quoted field, so
    // a layout change fails as soon as the screen binds.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    // Kept in a field only so that unbind can remove the listener later.
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewAddress = view;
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
    MineInfoActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvName = null;
    target.mTvMobile = null;

    // Removing the listeners drops their captured reference to the activity; all three rows must
    // be listed here, matching the constructor.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}

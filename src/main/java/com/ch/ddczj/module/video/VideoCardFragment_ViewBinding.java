/*
 * Connects VideoCardFragment's annotated fields and its onClick method to the views of an inflated
 * layout. Each view is looked up by id in source and cast to the field's type. Clickable ids get a
 * DebouncingOnClickListener that forwards the view to target.onClick, where the id chooses the
 * action. The constructor needs the inflated layout, and unbind clears every field and listener it
 * set; a second unbind throws.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class VideoCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private VideoCardFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, so that unbind can detach that
   * listener later.
   */
  private View rootView;

  private View shareView;

  private View commentView;

  private View zanView;

  private View favouriteView;

  private View avatarView;

  private View nicknameView;

  private View closeView;

  @UiThread
  public VideoCardFragment_ViewBinding(final VideoCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present in source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'mRootView' and method 'onClick'");
    target.mRootView = view;
    rootView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous click is
    // handled, so a quick double tap on the content toggles play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'mIvVideoCover'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mPlayerView'", TextureView.class);
    target.mCoverView = Utils.findRequiredView(source, R.id.fl_music_disc, "field 'mCoverView'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClick'");
    // castView checks that the found view is a TextView and reports the field name if it is not.
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'mTvZan' and method 'onClick'");
    target.mTvZan = Utils.castView(view, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_click, iv_play and the other views bound without a listener take no clicks through this
    // binding.
    target.mTvClickTotal = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'mTvClickTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_favourite, "field 'mTvFavourite' and method 'onClick'");
    target.mTvFavourite = Utils.castView(view, R.id.tv_favourite, "field 'mTvFavourite'", TextView.class);
    favouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'mTvMusic'", TextView.class);
    // Kept as a plain View; the fragment only changes its visibility.
    target.mPlayBtn = Utils.findRequiredView(source, R.id.iv_play, "field 'mPlayBtn'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCardFragment target = this.target;
    // Throws on a second call because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.mRootView = null;
    target.mIvVideoCover = null;
    target.mPlayerView = null;
    target.mCoverView = null;
    target.mIvCover = null;
    target.mTvShare = null;
    target.mTvComment = null;
    target.mTvZan = null;
    target.mTvClickTotal = null;
    target.mTvFavourite = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvIntroduction = null;
    target.mTvMusic = null;
    target.mPlayBtn = null;
    target.mCloseBtn = null;

    // Only the eight views that got a listener in the constructor are detached here.
    rootView.setOnClickListener(null);
    rootView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    favouriteView.setOnClickListener(null);
    favouriteView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

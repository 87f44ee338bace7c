/*
 * Binds the crop screen's layout to its fields and routes the back and next buttons to its
 * onClick. The constructor resolves five required views by id, four of them checked against the
 * expected type and the frame container as a plain View. Each button receives its own debouncing
 * listener that forwards the click to the activity. unbind clears all five fields and both
 * listeners, and throws when it is called a second time.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.module.video.widget.HorizontalListView;
import com.ch.ddczj.module.video.widget.VideoSliceSeekBar;

public class VideoCropActivity_ViewBinding implements Unbinder {
  private VideoCropActivity target;

  private View viewBack;

  private View viewNext;

  @UiThread
  public VideoCropActivity_ViewBinding(VideoCropActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCropActivity_ViewBinding(final VideoCropActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mVideoView'", TextureView.class);
    target.mHorizontalListView = Utils.findRequiredViewAsType(source, R.id.lv_frames, "field 'mHorizontalListView'", HorizontalListView.class);
    target.mVideoSliceSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_frames, "field 'mVideoSliceSeekBar'", VideoSliceSeekBar.class);
    // The frame container is looked up as a plain View, so no type check applies to it.
    target.mFramesView = Utils.findRequiredView(source, R.id.fl_frames, "field 'mFramesView'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Both buttons forward to the same onClick, which tells them apart by view id; each is kept in
    // a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewNext = view;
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
    VideoCropActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mHorizontalListView = null;
    target.mVideoSliceSeekBar = null;
    target.mFramesView = null;
    target.mTvTime = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}

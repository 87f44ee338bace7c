/*
 * Binds the activity's layout views to its fields and wires the close button to its onClick. The
 * constructor looks up three required views by id and assigns them, then attaches a debouncing
 * click listener that forwards to the activity. unbind clears those fields and the listener and
 * drops the target, so a second unbind throws.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.base.ui.widget.ErrorView;

public class VideoCardListActivity_ViewBinding implements Unbinder {
  private VideoCardListActivity target;

  private View viewClose;

  @UiThread
  public VideoCardListActivity_ViewBinding(VideoCardListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCardListActivity_ViewBinding(final VideoCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'mRvVideos'", CommonPagerRecyclerView.class);
    // The close button is kept in a field only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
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
    VideoCardListActivity target = this.target;
    // The null check is what makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mSwipeRefreshLayout = null;
    target.mRvVideos = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

/*
 * Binds the video list activity's swipe-refresh layout and paging recycler view fields to views
 * found under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. After one call to unbind, the target reference is null, so any
 * further call throws IllegalStateException.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is absent under the root or the view is
        // not of the requested class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.crv_data, "field 'mRvVideo'", CommonPagerRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRvVideo = null;
    }
}

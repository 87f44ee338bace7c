/*
 * Binds the video list fragment's refresh layout, vertical pager and error view fields to views
 * under the given root, and nulls them on unbind. It has only a root-taking constructor, since a
 * fragment has no window of its own. A second unbind throws IllegalStateException because the
 * target is cleared on the first.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.viewpager.VerticalViewPager;

public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;

    @UiThread
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the inflated layout or the view
        // has another class.
        target.mSlRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSlRefresh'", SwipeRefreshLayout.class);
        target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVpVideo'", VerticalViewPager.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mErrorView'", ErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSlRefresh = null;
        target.mVpVideo = null;
        target.mErrorView = null;
    }
}

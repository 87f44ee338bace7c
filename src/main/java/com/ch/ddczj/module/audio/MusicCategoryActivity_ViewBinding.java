/*
 * Binds MusicCategoryActivity's two view fields to views found by id, and clears them again on
 * unbind. Each lookup requires the view to exist with the expected type. The binding keeps the
 * activity until unbind, and a second unbind throws.
 */
package com.ch.ddczj.module.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;

public class MusicCategoryActivity_ViewBinding implements Unbinder {
    private MusicCategoryActivity target;

    @UiThread
    public MusicCategoryActivity_ViewBinding(MusicCategoryActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicCategoryActivity_ViewBinding(MusicCategoryActivity target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the id is missing or the view has
        // another type.
        target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.crv_data, "field 'mRvMusic'", CommonPagerRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicCategoryActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMusic = null;
        target.mSwipeRefreshLayout = null;
    }
}

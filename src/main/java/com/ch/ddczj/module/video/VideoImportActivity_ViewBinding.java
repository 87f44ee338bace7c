/*
 * Connects VideoImportActivity to its layout. It fills the recycler and cancel-row fields from
 * required views and routes debounced clicks on the cancel text to the activity's onClick. It
 * keeps that view so unbind can detach the listener. unbind clears all of this and throws if
 * called a second time.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;

public class VideoImportActivity_ViewBinding implements Unbinder {

    private VideoImportActivity target;

    private View cancelView;

    @UiThread
    public VideoImportActivity_ViewBinding(VideoImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoImportActivity_ViewBinding(final VideoImportActivity target, View source) {
        this.target = target;

        View view;
        target.mRvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'mRvVideos'", CommonPagerRecyclerView.class);
        // mCancelView is the row ll_cancel, but the click listener goes on tv_cancel, the id that
        // onClick switches on.
        target.mCancelView = Utils.findRequiredView(source, R.id.ll_cancel, "field 'mCancelView'");
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoImportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideos = null;
        target.mCancelView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

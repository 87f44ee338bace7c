/*
 * Binds the preview screen's SurfaceView field and routes the back button's clicks to the
 * activity's onClick through a debouncing listener. The back button is kept only so unbind can
 * detach its listener. The one-argument constructor uses the window's decor view, and a second
 * unbind throws IllegalStateException.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class VideoPublishPreviewActivity_ViewBinding implements Unbinder {
    private VideoPublishPreviewActivity target;

    private View oval_black_20_corners_24dp;

    @UiThread
    public VideoPublishPreviewActivity_ViewBinding(VideoPublishPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPublishPreviewActivity_ViewBinding(final VideoPublishPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mVideoView'", SurfaceView.class);
        // The back button gets no field, only a listener, so the lookup's description names just
        // the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        oval_black_20_corners_24dp = view;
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
        VideoPublishPreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoView = null;

        // Detaching the listener drops its reference to the activity before the view reference is
        // cleared.
        oval_black_20_corners_24dp.setOnClickListener(null);
        oval_black_20_corners_24dp = null;
    }
}

/*
 * Connects VideoEditorActivity to its layout. The constructor looks up four required views and
 * stores them in the activity's fields. It also attaches debounced click listeners to the back,
 * music and next views, all of which call the activity's onClick, and keeps those three views so
 * unbind can detach them. unbind reverses both steps and may be called only once.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class VideoEditorActivity_ViewBinding implements Unbinder {

    private VideoEditorActivity target;

    private View backView;

    private View musicView;

    private View nextView;

    @UiThread
    public VideoEditorActivity_ViewBinding(VideoEditorActivity target) {
        // With no explicit root view, all lookups search the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoEditorActivity_ViewBinding(final VideoEditorActivity target, View source) {
        this.target = target;

        View view;
        // Each description string names the field or method in the error raised if that id is
        // missing from the source or has the wrong type.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.sv_video, "field 'mVideoView'", SurfaceView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mCoverView = Utils.findRequiredView(source, R.id.fl_music_disc, "field 'mCoverView'");
        target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being debounced, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_music, "method 'onClick'");
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        nextView = view;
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
        VideoEditorActivity target = this.target;
        // A second call to unbind fails at once, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.mIvCover = null;
        target.mCoverView = null;
        target.mTvMusic = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}

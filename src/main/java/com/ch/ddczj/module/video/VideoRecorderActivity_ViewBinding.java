/*
 * Connects the activity's annotated fields and handlers to the views under a given root view. Each
 * required view is looked up by id, stored in the matching activity field and wired to forward
 * clicks or touches to the activity's onClick or onTouch. Views that carry listeners are also kept
 * in private fields so unbind can detach them. unbind may run only once: it nulls the activity's
 * view fields and the stored views, and a second call throws IllegalStateException.
 */
package com.ch.ddczj.module.video;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;
import com.ch.ddczj.module.video.widget.RecordTimelineView;

public class VideoRecorderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private VideoRecorderActivity activity;
    /**
     * Listener-bearing views are kept so unbind can remove their listeners; for back, next and
     * local these are the only references, since the activity has no field for them.
     */
    private View previewView;
    private View flashView;
    private View cameraView;
    private View recordView;
    private View deleteView;
    private View backView;
    private View nextView;
    private View localView;

    @UiThread
    public VideoRecorderActivity_ViewBinding(VideoRecorderActivity activity) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public VideoRecorderActivity_ViewBinding(final VideoRecorderActivity activity, View source) {
        this.activity = activity;
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.gl_preview, "field 'mVideoPreview' and method 'onTouch'");
        activity.mVideoPreview = Utils.castView(view, R.id.gl_preview, "field 'mVideoPreview'", GLSurfaceView.class);
        previewView = view;
        // Touches are forwarded directly without debouncing, and the activity's onTouch result
        // decides whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return activity.onTouch(v, event);
            }
        });
        activity.mTimeline = Utils.findRequiredViewAsType(source, R.id.v_timeline, "field 'mTimeline'", RecordTimelineView.class);
        activity.mControls = Utils.findRequiredView(source, R.id.rl_controls, "field 'mControls'");
        view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mFlashBtn' and method 'onClick'");
        activity.mFlashBtn = view;
        flashView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on any of these buttons reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mCameraBtn' and method 'onClick'");
        activity.mCameraBtn = view;
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "field 'mRecordBtn' and method 'onClick'");
        activity.mRecordBtn = view;
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteBtn' and method 'onClick'");
        activity.mDeleteBtn = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // back, next and local are bound only for clicks and are not assigned to any activity
        // field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_local, "method 'onClick'");
        localView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecorderActivity target = activity;
        // A second unbind finds activity already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mVideoPreview = null;
        target.mTimeline = null;
        target.mControls = null;
        target.mFlashBtn = null;
        target.mCameraBtn = null;
        target.mRecordBtn = null;
        target.mDeleteBtn = null;
        target.mTvTime = null;
        // Listeners are removed from the stored views so they no longer call into the released
        // activity.
        previewView.setOnTouchListener(null);
        previewView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView= null;
        nextView.setOnClickListener(null);
        nextView = null;
        localView.setOnClickListener(null);
        localView = null;
    }
}

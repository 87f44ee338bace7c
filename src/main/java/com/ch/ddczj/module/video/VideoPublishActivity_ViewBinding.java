/*
 * Binds the publish screen's introduction field, word counter and cover image, and wires an
 * after-text watcher plus two click listeners to the activity's handlers. The views that carry
 * listeners are kept in fields so unbind can detach them and drop every reference. The
 * one-argument constructor binds against the window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.ch.ddczj.module.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class VideoPublishActivity_ViewBinding implements Unbinder {
    private VideoPublishActivity target;

    /**
     * References to the views that received listeners, kept so the listeners can be removed on
     * unbind.
     */
    private View shape_black_corners_5dp;
    private TextWatcher shape_black_corners_5dpTextWatcher;
    private View roundrect_gray_corners_4dp;
    private View roundrect_white_corners_24dp;

    @UiThread
    public VideoPublishActivity_ViewBinding(VideoPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPublishActivity_ViewBinding(final VideoPublishActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the text watcher, and its description names
        // both for the error thrown if the view is missing.
        view = Utils.findRequiredView(source, R.id.et_introduction, "field 'mEtIntroduction' and method 'onTextChanged'");
        target.mEtIntroduction = Utils.castView(view, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
        shape_black_corners_5dp = view;
        // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
        // it declares. The other two methods do nothing.
        shape_black_corners_5dpTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(shape_black_corners_5dpTextWatcher);
        target.mTvWordsLeft = Utils.findRequiredViewAsType(source, R.id.tv_words_left, "field 'mTvWordsLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'onClick'");
        target.mIvCover = Utils.castView(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        roundrect_gray_corners_4dp = view;
        // ButterKnife's debouncing listener ignores a click arriving while another bound click is
        // still being handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The publish button has no field, only a click listener, so it is looked up just to
        // attach the handler.
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
        roundrect_white_corners_24dp = view;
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
        VideoPublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtIntroduction = null;
        target.mTvWordsLeft = null;
        target.mIvCover = null;

        ((TextView) shape_black_corners_5dp).removeTextChangedListener(shape_black_corners_5dpTextWatcher);
        shape_black_corners_5dpTextWatcher = null;
        shape_black_corners_5dp = null;
        roundrect_gray_corners_4dp.setOnClickListener(null);
        roundrect_gray_corners_4dp = null;
        roundrect_white_corners_24dp.setOnClickListener(null);
        roundrect_white_corners_24dp = null;
    }
}

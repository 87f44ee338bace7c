/*
 * Connects MineFeedbackActivity's feedback box and counter label to views under a given root, and
 * forwards each finished text change in the box to the activity's onTextChanged. The constructor
 * fills the activity's fields and registers a TextWatcher. unbind clears those fields, removes the
 * watcher, and may run only once.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
    private MineFeedbackActivity target;

    private View feedbackView;

    private TextWatcher feedbackTextWatcher;

    @UiThread
    public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
        // Given only the activity, this uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFeedbackActivity_ViewBinding(final MineFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so a layout without ev_feedback fails here
        // instead of later.
        view = Utils.findRequiredView(source, R.id.ev_feedback, "field 'mEtFeedback' and method 'onTextChanged'");
        target.mEtFeedback = Utils.castView(view, R.id.ev_feedback, "field 'mEtFeedback'", EditText.class);
        feedbackView = view;
        feedbackTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged forwards, handing the final Editable to the activity once
                // per change.
                target.onTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(feedbackTextWatcher);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_words, "field 'mTvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFeedbackActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFeedback = null;
        target.mTvTotal = null;

        ((TextView) feedbackView).removeTextChangedListener(feedbackTextWatcher);
        feedbackTextWatcher = null;
        feedbackView = null;
    }
}

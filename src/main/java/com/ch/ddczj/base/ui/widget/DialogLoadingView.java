package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Inline spinner shown while a value is being worked out.
 */
public class DialogLoadingView extends ProgressBar {

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}

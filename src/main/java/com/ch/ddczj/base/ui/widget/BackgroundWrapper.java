package com.ch.ddczj.base.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that holds an activity's content view as its only child.
 */
public class BackgroundWrapper extends FrameLayout {

    public BackgroundWrapper(Context context) {
        super(context);
    }

    public static BackgroundWrapper wrap(Activity activity, View content) {
        BackgroundWrapper wrapper = new BackgroundWrapper(activity);
        wrapper.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return wrapper;
    }
}

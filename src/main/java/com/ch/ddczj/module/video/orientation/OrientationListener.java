/*
 * Stores each orientation reading and then notifies an optional callback. The callback carries no
 * value, so it must read the angle back through getOrientation.
 */
package com.ch.ddczj.module.video.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
    private OrientationCallback callback;

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public OrientationListener(Context context) {
        super(context);
    }

    /**
     * Last reported reading, 0 before the first event. OrientationEventListener can also report
     * ORIENTATION_UNKNOWN here.
     */
    int orientation;

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        if (callback != null) callback.onChanged();
    }

    public int getOrientation() {
        return orientation;
    }

    public interface OrientationCallback {
        public void onChanged();
    }
}

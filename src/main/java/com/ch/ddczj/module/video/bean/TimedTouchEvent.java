/*
 * Mutable holder that pairs a MotionEvent with a long timestamp. It keeps the event reference
 * exactly as given, without copying it, so later changes to that event show through.
 */
package com.ch.ddczj.module.video.bean;

import android.view.MotionEvent;

public class TimedTouchEvent{
    private long time;

    private MotionEvent event;

    public TimedTouchEvent(long time, MotionEvent event) {
        this.time = time;
        this.event = event;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public void setEvent(MotionEvent event) {
        this.event = event;
    }
}

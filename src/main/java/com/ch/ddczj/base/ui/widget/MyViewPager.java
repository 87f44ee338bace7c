package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that can turn pages by itself (startLoop, every 3 s, back to the first page after the
 * last) and can have swiping switched off.
 */
public class MyViewPager extends ViewPager {
    private static final long LOOP_INTERVAL = 3000;

    private boolean canLoop;
    private boolean canSlide = true;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) stopLoop();
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    /**
     * Does nothing unless setCanLoop(true) was called.
     */
    public void startLoop() {
        removeCallbacks(loopTask);
        if (canLoop) postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoop() {
        removeCallbacks(loopTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSlide && super.onTouchEvent(ev);
    }
}

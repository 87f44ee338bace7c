/*
 * Counts down on a Handler, calling onTick once a second from the start value down to zero and
 * then onFinish. The constructor posts the first run at once, each run posts itself again after
 * 1000 ms, and cancel removes pending runs. Subclasses override onTick and onFinish.
 */
package com.ch.ddczj.module.account.util;

import android.os.Handler;

/**
 * @定时器 {每秒回调一次的倒计时}
 */
public class CountDownTimer implements Runnable {
    private Handler handler;
    private int remainingSeconds = 60;
    private boolean finished;

    public CountDownTimer(Handler handler) {
        this.handler = handler;
        schedule();
    }

    public CountDownTimer(Handler handler, int remainingSeconds) {
        this.handler = handler;
        this.remainingSeconds = remainingSeconds;
        schedule();
    }

    protected void schedule() {
        // With a null handler nothing is posted, so no tick or finish ever happens.
        if (handler != null)
            handler.post(this);
    }

    @Override
    public void run() {
        // Ticks include zero: a start of 60 gives 61 ticks (60 down to 0), and the run that finds
        // -1 cancels.
        if (remainingSeconds < 0) {
            cancel();
            return;
        }
        onTick(remainingSeconds);
        remainingSeconds--;
        handler.postDelayed(this, 1000);
    }

    /**
     * Also reached by an explicit call, which still fires onFinish.
     */
    public void cancel() {
        handler.removeCallbacks(this);
        finished = true;
        onFinish();
    }

    public boolean isFinished() {
        return finished;
    }

    protected void onTick(int second) {
    }

    protected void onFinish() {
    }
}

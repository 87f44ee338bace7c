/*
 * Lets the user pick a range on a horizontal track by dragging two handles, storing both ends as
 * percentages and optionally drawing a playback marker. Percent values become pixels through
 * trackLeft, trackWidth and toX, which leave one thumb width free on each side for the handles
 * drawn outside the selection. Touch handling keeps its state in dragging: ACTION_DOWN picks a
 * handle, ACTION_MOVE moves it within limits and notifies the listener, and ACTION_UP or
 * ACTION_CANCEL ends the drag.
 */
package com.ch.ddczj.module.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.DensityUtil;

/**
 * 视频截取条: 左右两个滑块选出一段(以百分比0-100计), 两滑块间至少相隔progressMinDiff;
 * 可显示当前播放位置(0-1)。拖动滑块时回调所选区间。
 */
public class VideoSliceSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbWidth;
    private final int lineWidth;
    private float leftProgress = 0, rightProgress = 100;
    /**
     * Minimum gap between the two handles in percent points; it is enforced only while dragging,
     * not on the starting values of 0 and 100.
     */
    private int progressMinDiff;
    private float frameProgress;
    private boolean seekEnabled;
    /**
     * 正在拖动的滑块: -1无, 0左, 1右
     */
    private int dragging = -1;
    private OnSliceChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = DensityUtil.dp2px(context, 10);
        lineWidth = DensityUtil.dp2px(context, 2);
    }

    /**
     * 是否显示播放位置
     */
    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
        invalidate();
    }

    public void setSeekBarChangeListener(OnSliceChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /**
     * @param progress 播放位置, 0-1
     */
    public void setFrameProgress(float progress) {
        this.frameProgress = progress;
        invalidate();
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbWidth;
    }

    private float trackWidth() {
        // Width left after both paddings and one thumb width on each side; for example, a 320 px
        // view with no padding and 10 px thumbs gives a track from 10 to 310 that is 300 px wide.
        return getWidth() - getPaddingRight() - thumbWidth - trackLeft();
    }

    private float toX(float percent) {
        // Maps 0-100 linearly onto the track; with the track above, toX(50) is 10 + 150 = 160.
        return trackLeft() + trackWidth() * percent / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(leftProgress), right = toX(rightProgress);
        int height = getHeight();
        // 选区外变暗
        paint.setColor(Color.parseColor("#99000000"));
        canvas.drawRect(trackLeft(), 0, left, height, paint);
        canvas.drawRect(right, 0, trackLeft() + trackWidth(), height, paint);
        // 选区边框与两个滑块
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawRect(left, 0, right, lineWidth, paint);
        canvas.drawRect(left, height - lineWidth, right, height, paint);
        canvas.drawRect(left - thumbWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, right + thumbWidth, height, paint);
        if (seekEnabled) {
            // frameProgress runs from 0 to 1, so it is scaled to a percent before mapping; a value
            // of 0.25 lands a quarter of the way along the track.
            float x = toX(frameProgress * 100);
            paint.setColor(Color.WHITE);
            canvas.drawRect(x, 0, x + lineWidth, height, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of toX, computed for every event; it can fall below 0 or rise above 100 when the
        // finger leaves the track, and the clamps below handle that.
        float percent = (event.getX() - trackLeft()) * 100 / trackWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取离按下位置较近且在两倍滑块宽度内的滑块
                float toLeft = Math.abs(event.getX() - (toX(leftProgress) - thumbWidth / 2f));
                float toRight = Math.abs(event.getX() - (toX(rightProgress) + thumbWidth / 2f));
                // Returning false on ACTION_DOWN means this view receives no further events from
                // that gesture.
                if (Math.min(toLeft, toRight) > thumbWidth * 2) return false;
                // Ties go to the left handle, which matters when the two handles touch.
                dragging = toLeft <= toRight ? 0 : 1;
                if (listener != null) listener.onTrackingStarted();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // Clamped to the range from 0 to rightProgress - progressMinDiff; with the
                    // right handle at 70 and a gap of 20, dragging to 60 leaves the left handle at
                    // 50.
                    leftProgress = Math.max(0, Math.min(percent, rightProgress - progressMinDiff));
                } else if (dragging == 1) {
                    rightProgress = Math.min(100, Math.max(percent, leftProgress + progressMinDiff));
                } else {
                    // A move with no handle chosen at ACTION_DOWN is not consumed.
                    return false;
                }
                invalidate();
                if (listener != null) listener.onSliceChanged(leftProgress, rightProgress, dragging);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == -1) return false;
                dragging = -1;
                if (listener != null) listener.onTrackingStopped();
                return true;
        }
        return false;
    }

    public interface OnSliceChangeListener {
        /**
         * @param sliderLeft  左滑块位置, 百分比
         * @param sliderRight 右滑块位置, 百分比
         * @param direction   0左滑块, 1右滑块
         */
        void onSliceChanged(float sliderLeft, float sliderRight, int direction);

        void onTrackingStarted();

        void onTrackingStopped();
    }
}

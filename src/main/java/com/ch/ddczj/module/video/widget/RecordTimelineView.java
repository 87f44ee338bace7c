/*
 * Draws the recording progress bar from a list of finished clip lengths plus the length of the
 * clip still being recorded, all scaled against maxDuration. Callers feed it through setDuration
 * while recording, clipComplete when a take ends, and selectLastClip followed by deleteLastClip to
 * remove the last take. setMaxDuration must be given a positive value before the view draws.
 */
package com.ch.ddczj.module.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch.ddczj.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄进度条: 已拍的每段按时长占最大时长的比例依次画出, 段间留缝, 并标出最短时长的位置;
 * 选中的最后一段(待删除)用选中色。时长单位为毫秒。
 */
public class RecordTimelineView extends View {

    private final Paint paint = new Paint();
    /**
     * One dp in pixels, cut from the end of each finished clip to separate it from the next one.
     */
    private final int gapWidth;
    private final List<Integer> clips = new ArrayList<>();
    private int duration, minDuration, maxDuration;
    private boolean lastClipSelected;
    private int durationColor, selectColor, offsetColor, backgroundColor;

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapWidth = DensityUtil.dp2px(context, 1);
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * 颜色资源: 已拍段, 选中段, 段间缝与最短时长标记, 背景
     */
    public void setColors(int durationColorRes, int selectColorRes, int offsetColorRes, int backgroundColorRes) {
        durationColor = getResources().getColor(durationColorRes);
        selectColor = getResources().getColor(selectColorRes);
        offsetColor = getResources().getColor(offsetColorRes);
        backgroundColor = getResources().getColor(backgroundColorRes);
        invalidate();
    }

    /**
     * 正在拍摄的这一段的时长
     */
    public void setDuration(int duration) {
        this.duration = duration;
        invalidate();
    }

    /**
     * 当前段拍完, 计入已拍段
     */
    public void clipComplete() {
        // Stores whatever duration currently holds, so setDuration must have received the final
        // length before this call.
        clips.add(duration);
        duration = 0;
        invalidate();
    }

    public int getClipCount() {
        return clips.size();
    }

    public void selectLastClip() {
        // The flag stays set until deleteLastClip, and onDraw applies it to whichever clip is last
        // at drawing time.
        lastClipSelected = true;
        invalidate();
    }

    /**
     * Needs at least one clip; on an empty list, remove(-1) throws IndexOutOfBoundsException.
     */
    public void deleteLastClip() {
        clips.remove(clips.size() - 1);
        lastClipSelected = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        // Pixels per millisecond: a 600 px view with maxDuration 15000 gives 0.04, so a 5000 ms
        // clip spans 200 px and a minDuration of 3000 puts the marker at 120 px.
        float scale = (float) getWidth() / maxDuration;
        canvas.drawColor(backgroundColor);
        paint.setColor(offsetColor);
        // Drawn before the clips, so once the recorded clips reach past minDuration they paint
        // over the marker.
        canvas.drawRect(minDuration * scale, 0, minDuration * scale + gapWidth, height, paint);
        float x = 0;
        for (int i = 0; i < clips.size(); i++) {
            paint.setColor(lastClipSelected && i == clips.size() - 1 ? selectColor : durationColor);
            canvas.drawRect(x, 0, x + clips.get(i) * scale - gapWidth, height, paint);
            paint.setColor(offsetColor);
            // The clip's own rectangle stops gapWidth short of its end, and this fills that strip
            // with the separator colour.
            canvas.drawRect(x + clips.get(i) * scale - gapWidth, 0, x + clips.get(i) * scale, height, paint);
            x += clips.get(i) * scale;
        }
        paint.setColor(durationColor);
        // The clip being recorded is drawn after the finished ones, starting where they end, in
        // the normal clip colour.
        canvas.drawRect(x, 0, x + duration * scale, height, paint);
    }
}

/*
 * Supplies the thumbnail strip of a video trim screen as a list adapter. The item count comes from
 * the clip duration, and each row is one eighth of the screen width less 20dp. Each row asks the
 * FrameExtractor for the frame at its position's time. getView also records thumbWidth and
 * secondsPerThumb, which the pixel-to-index helpers read, so those helpers need at least one bound
 * row first.
 */
package com.ch.ddczj.module.video.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aliyun.common.media.ShareableBitmap;
import com.ch.ddczj.R;
import com.ch.ddczj.module.video.widget.FrameExtractor;
import com.ch.ddczj.module.video.widget.SquareFrameLayout;
import com.ch.ddczj.module.video.widget.VideoSliceSeekBar;
import com.ch.ddczj.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

public class TrimThumbnailAdapter extends BaseAdapter{
    private Context context;
    private float durationMs;
    private int thumbCount;
    private boolean ready;
    private FrameExtractor frameExtractor;
    private VideoSliceSeekBar seekBar;

    private float thumbWidth = 0;
    private int lastPosition;
    private int totalWidthPx;
    private float secondsPerThumb;
    private int sliceWidth;
    private int screenWidth;

    public TrimThumbnailAdapter(Context context, long duration, int thumbCount, FrameExtractor frameExtractor, VideoSliceSeekBar seekBar) {
        this.context = context;
        this.durationMs = duration;
        this.thumbCount = thumbCount;
        this.frameExtractor = frameExtractor;
        this.seekBar = seekBar;
        ready = false;
        screenWidth = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        sliceWidth = (screenWidth - DensityUtil.dpToPx(this.context, 20))/this.thumbCount;
    }

    public float getThumbWidth(){
        return thumbWidth;
    }

    public float getSecondsPerThumb() {
        return secondsPerThumb;
    }

    /**
     * Splits the decimal string of px / thumbWidth at its last dot. An integer part of 0 returns
     * 0; any other integer part returns it plus one. With thumbWidth 100, px 250 gives "2.5" and
     * returns 3, while px 50 gives "0.5" and returns 0. Before getView sets thumbWidth the
     * quotient is Infinity or NaN, which has no dot, so substring throws.
     */
    public int pixelToIndexUp(int px){
        String index = String.valueOf((px/thumbWidth));
        String res_1 = index.substring(0, index.lastIndexOf("."));
        String res_2 = index.substring(index.lastIndexOf("."));

        if (res_1.equals("0") || res_2.equals("0")) {
            return Integer.parseInt(res_1);
        } else {
            return Integer.parseInt(res_1)+1;
        }
    }

    /**
     * Integer part of px / thumbWidth minus one: px 250 with thumbWidth 100 gives 1, and px below
     * one thumb gives -1.
     */
    public int pixelToIndexDown(int px) {
        String index = String.valueOf((px/thumbWidth));
        String res_1 = index.substring(0, index.lastIndexOf("."));
        return Integer.parseInt(res_1)-1;
    }

    /**
     * Whole seconds above thumbCount give round(seconds / thumbCount * 8); otherwise the count is
     * 8, so a positive thumbCount never yields fewer than 8. With thumbCount 10, 30000 ms gives 24
     * and 5000 ms gives 8.
     */
    private int computeThumbCount() {
        int realThumbCount;
        realThumbCount = (int) (durationMs / 1000.0f);
        if (realThumbCount > thumbCount) {
            realThumbCount = Math.round((durationMs / 1000.0f / thumbCount) * (float)8);
        } else {
            realThumbCount = 8;
        }
        return realThumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getCount() {

        return computeThumbCount();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View contentView, ViewGroup viewGroup){
        ThumbnailHolder holder;
        if (contentView == null) {
            holder = new ThumbnailHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.aliyun_svideo_item_qupai_trim_video_thumbnail, viewGroup, false);
            holder.frameLayout = (SquareFrameLayout) contentView.findViewById(R.id.aliyun_video_tailor_frame);
            holder.imageView = (ImageView) contentView.findViewById(R.id.aliyun_video_tailor_img_item);
            contentView.setTag(holder);
        } else {
            holder = (ThumbnailHolder) contentView.getTag();
            // A reused view always has a task from its earlier bind, which is cancelled here; its
            // old bitmap is freed before the new request.
            holder.task.cancel(false);
            holder.imageView.setImageBitmap(null);
            if (holder.bitmap != null){
                holder.bitmap.release();
                holder.bitmap = null;
            }
        }
        secondsPerThumb = durationMs / computeThumbCount() / 1000.0f;

        ViewGroup.LayoutParams layoutParams = holder.frameLayout.getLayoutParams();
        // Eight thumbnails span the screen less 20dp, in integer pixels: a 1080 px screen with a
        // 60 px margin gives 127.
        layoutParams.width = (screenWidth - DensityUtil.dpToPx(context, 20))/8;
        thumbWidth = layoutParams.width;
        totalWidthPx = Math.round(computeThumbCount() * thumbWidth);
        holder.frameLayout.setLayoutParams(layoutParams);

        // Frame time is position * secondsPerThumb in nanoseconds: 30000 ms over 24 thumbnails is
        // 1.25 s, so position 4 asks for 5000 ms.
        holder.task = frameExtractor.extractFrame(holder, TimeUnit.MILLISECONDS.toNanos((long) (position * secondsPerThumb * 1000.0f)));

        return contentView;
    }

    /**
     * Row view cache and frame callback; it keeps the delivered bitmap so the next reuse of the
     * row can release it.
     */
    class ThumbnailHolder implements FrameExtractor.FrameCallback {
        public SquareFrameLayout frameLayout;
        public ImageView imageView;
        public AsyncTask<?, ?, ?> task;
        public ShareableBitmap bitmap;

        @Override
        public void onFrameExtracted(final ShareableBitmap shareableBitmap, final long timeNs) {
            if (shareableBitmap != null) {
                bitmap = shareableBitmap;
                imageView.setImageBitmap(shareableBitmap.getData());
            }
        }
    }
}

/*
 * Reads single frames from one video file off the main thread and delivers each to a callback on
 * the main thread. setDataSource must be called before extractFrame. Every extraction shares one
 * MediaMetadataRetriever and runs through AsyncTask's default serial executor, so extractions run
 * one at a time.
 */
package com.ch.ddczj.module.video.widget;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.aliyun.common.media.ShareableBitmap;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 视频帧提取: 在后台读取指定时间的帧, 在主线程回调(取不到时为null)
 */
public class FrameExtractor {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    /**
     * 释放底层解码器和文件句柄, 排在已提交的提取之后, 之后不可再提取帧
     */
    public void release() {
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param timeNs 帧的时间, 纳秒
     */
    public AsyncTask<?, ?, ?> extractFrame(final FrameCallback callback, final long timeNs) {
        return new AsyncTask<Void, Void, ShareableBitmap>() {
            @Override
            protected ShareableBitmap doInBackground(Void... params) {
                // getFrameAtTime takes microseconds, so a timeNs of 1,500,000,000 becomes
                // 1,500,000.
                Bitmap frame = retriever.getFrameAtTime(TimeUnit.NANOSECONDS.toMicros(timeNs));
                return frame == null ? null : new ShareableBitmap(frame);
            }

            @Override
            protected void onPostExecute(ShareableBitmap frame) {
                // Runs on the main thread and passes back the original timeNs, so a caller can
                // match each frame to the request that produced it.
                callback.onFrameExtracted(frame, timeNs);
            }
        }.execute();
    }

    public interface FrameCallback {
        void onFrameExtracted(ShareableBitmap bitmap, long timeNs);
    }
}

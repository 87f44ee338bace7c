/*
 * Lists the device's videos from MediaStore on a background thread, newest first by date taken,
 * and hands them one at a time to the import activity. For each row it fills a LocalVideo with id,
 * path, duration and a formatted time, then takes a thumbnail from the thumbnails table or makes
 * one from the video. Each item travels in a Message bundle to a main-looper handler, which
 * reaches the activity through a weak reference. detachView interrupts the worker and drops queued
 * messages, and the worker checks the interrupt flag before each row and each delivery.
 */
package com.ch.ddczj.module.video.presenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.VideoImportActivity;
import com.ch.ddczj.module.video.bean.LocalVideo;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class VideoImportPresenter extends BasePresenter<VideoImportActivity> {
    private Disposable disposable;
    /**
     * Kept so detachView can interrupt it; each loadLocalVideos call replaces it with a new
     * thread.
     */
    private Thread loadThread;
    /**
     * Runs on the main thread: each message hides the loading text and passes its video on, and
     * that video is null when the query found nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            VideoImportActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoading();
                activity.onVideoLoaded(msg.getData().getParcelable("video"));
            }
        }
    };
    /**
     * A weak reference keeps queued messages from holding a destroyed activity; once it is
     * cleared, the handler skips the message.
     */
    private WeakReference<VideoImportActivity> activityRef;

    public VideoImportPresenter(VideoImportActivity view) {
        super(view);
        activityRef = new WeakReference<>(view);
    }

    public void loadLocalVideos() {
        view.showLoadingRes(R.string.waiting);
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Thread.interrupted also clears the flag; a worker that was interrupted before it
                // began stops here.
                if (Thread.interrupted()) return;
                Context context = ThisApp.getContext();
                String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION};
                Cursor cursor = null, thumb_cursor = null;
                MediaMetadataRetriever retriever = null;
                try {
                    // Sorted by DATE_TAKEN descending. A null cursor or an empty result sends a
                    // single null video, so the activity still leaves the loading state.
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                    if (cursor == null || cursor.getCount() == 0) {
                        deliverVideo(null);
                        return;
                    }
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast() && !Thread.currentThread().isInterrupted()) {
                        LocalVideo lv = new LocalVideo();
                        lv.setId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                        lv.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                        lv.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                        // Duration is in milliseconds and is divided by 1000 before formatting, so
                        // 125400 becomes 125 seconds.
                        lv.setTime(TimeUtils.formatDuration(lv.getDuration() / 1000));
                        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
                        // Looks up a stored thumbnail for this video id; a stored path whose file
                        // no longer exists is ignored.
                        thumb_cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + lv.getId(), null, null);
                        boolean has = false;
                        if (thumb_cursor.moveToFirst()) {
                            String thumbPath = thumb_cursor.getString(thumb_cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                            File tempFile = new File(thumbPath);
                            if (tempFile.exists()) {
                                has = true;
                                lv.setThumb(thumbPath);
                            }
                        }
                        if (!has) {
                            Bitmap thumb = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), lv.getId(), MediaStore.Video.Thumbnails.MINI_KIND, null); // MediaStore没有存缩略图，手动获取缩略图，若能获取到，有些时候还是获取不到的
                            if (thumb == null) {
                                // The retriever is created once, reused for every row and released
                                // in finally; if one file fails, the error is printed and that
                                // video gets no thumbnail.
                                if (retriever == null) {
                                    retriever = new MediaMetadataRetriever();
                                }
                                try {
                                    retriever.setDataSource(lv.getPath());
                                    thumb = retriever.getFrameAtTime(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (thumb != null) {
                                // The bitmap is written to a file and then recycled, since only
                                // the saved path is kept.
                                File dir = ImageUtils.saveBitmap(thumb);
                                if (dir != null) {
                                    lv.setThumb(dir.getAbsolutePath());
                                }
                                thumb.recycle();
                            }
                        }
                        thumb_cursor.close();
                        // Each video is delivered as soon as its thumbnail is settled, not after
                        // the whole list is read.
                        deliverVideo(lv);
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally { // 关闭游标
                    // finally also closes a thumbnail cursor left open when an exception ended the
                    // loop.
                    if (thumb_cursor != null && !thumb_cursor.isClosed()) {
                        thumb_cursor.close();
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        loadThread.start();
    }

    private void deliverVideo(LocalVideo video) {
        // The item is dropped if the worker has been interrupted. This check keeps the flag set.
        if (Thread.currentThread().isInterrupted()) return;
        Message msg = new Message();
        Bundle data = new Bundle();
        // The bundle key "video" must match the key the handler reads.
        data.putParcelable("video", video);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public void detachView() {
        // Interrupting ends the worker's loop at its next check and stops further deliveries.
        if (loadThread != null && !loadThread.isInterrupted())
            loadThread.interrupt();
        // Removing queued messages stops videos the worker has already sent from reaching the
        // activity after detach.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.detachView();
    }
}

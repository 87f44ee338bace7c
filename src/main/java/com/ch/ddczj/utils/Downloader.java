/*
 * Downloads a URL into a file in a given directory using one shared OkHttp client. The data is
 * written on OkHttp's background thread, and every callback is posted to the main thread through
 * one Handler. download() takes the file name from the last URL path segment and enqueues the
 * call. On a successful response, save() streams the body to disk and posts progress, and
 * onSuccess is posted only after save() returns. Transport errors, non-2xx statuses and write
 * errors each end in a posted onFailure.
 */
package com.ch.ddczj.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: 在后台线程下载到指定目录, 回调在主线程执行
 */
public class Downloader {

    /**
     * Eager singleton, so every download shares the same client, connection pool and main-thread
     * handler.
     */
    private static final Downloader instance = new Downloader();

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper so callbacks posted from OkHttp worker threads run on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Downloader() {
    }

    public static Downloader getInstance() {
        return instance;
    }

    /**
     * 下载url到dir目录, 文件名取url路径的最后一段; 失败时删除未完成的文件
     */
    public void download(String url, String dir, final DownloadCallback callback) {
        // An unparsable URL makes url() throw here, on the caller's thread, before any callback is
        // queued.
        Request request = new Request.Builder().url(url).build();
        List<String> segments = request.url().pathSegments();
        // The query is not part of the path segments, so .../files/app.apk?v=2 is saved as
        // dir/app.apk.
        final File file = new File(dir, segments.get(segments.size() - 1));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postFailure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status posts failure without creating any file.
                    if (!response.isSuccessful()) {
                        postFailure(callback);
                        return;
                    }
                    // save() blocks this OkHttp thread; the Handler runs posts in order, so every
                    // progress post queued inside it runs before the success post below.
                    save(response.body(), file, callback);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the partly written file so a failed write leaves no truncated
                    // download; the delete result is ignored.
                    file.delete();
                    postFailure(callback);
                } finally {
                    // Closing the response releases the connection on every path, including the
                    // early return for a bad status.
                    response.close();
                }
            }
        });
    }

    private void save(ResponseBody body, File file, final DownloadCallback callback) throws IOException {
        // The mkdirs result is ignored; if the directory cannot be made, FileOutputStream throws
        // and download() reports failure.
        file.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length, which turns progress reporting off
        // below.
        long total = body.contentLength();
        long read = 0;
        // Starting at -1 makes the first chunk post progress even when it rounds to 0%.
        int lastProgress = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                if (total > 0) {
                    // Multiplying before dividing keeps long precision: 3 MB read of 12 MB gives
                    // 25. Only changed values are posted, so an accurate length yields at most 101
                    // posts.
                    final int progress = (int) (read * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress);
                            }
                        });
                    }
                }
            }
            out.flush();
        } finally {
            // Only the file stream is closed here; the input stream belongs to the body, which
            // response.close() in download() releases.
            out.close();
        }
    }

    /**
     * Wraps onFailure in a main-thread post so every failure path reports on the UI thread.
     */
    private void postFailure(final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    /**
     * Each method runs on the main thread; onProgress fires only when the response declares its
     * length.
     */
    public interface DownloadCallback {
        /**
         * 下载进度 0-100
         */
        void onProgress(int progress);

        void onSuccess(String filePath);

        void onFailure();
    }
}

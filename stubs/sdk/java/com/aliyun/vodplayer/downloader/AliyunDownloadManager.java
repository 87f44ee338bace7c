// Stand-in for the Aliyun VOD download SDK: the download manager. There is no VOD service here:
// preparing a video id offers one download saved to <files>/vod_download/<vid>.mp4; starting it
// writes a placeholder file there and reports start, progress 100 and completion. All callbacks
// come on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final File dir;

    private AliyunDownloadManager(Context context) {
        dir = new File(context.getFilesDir(), "vod_download");
    }

    public static AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager(context.getApplicationContext());
        return instance;
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        // Credentials never expire here.
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.add(listener);
    }

    public void clearDownloadInfoListener() {
        listeners.clear();
    }

    public void prepareDownloadMedia(AliyunVidSts source) {
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo(source.getVid(), new File(dir, source.getVid() + ".mp4").getAbsolutePath());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : new ArrayList<>(listeners))
                    listener.onPrepared(Collections.singletonList(info));
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        // Downloads start at once, so there is no queue to add to.
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
    }

    public void startDownloadMedia(final AliyunDownloadMediaInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : new ArrayList<>(listeners)) listener.onStart(info);
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(info.getSavePath())) {
                    out.write(("downloaded video " + info.vid).getBytes("UTF-8"));
                } catch (Exception e) {
                    for (AliyunDownloadInfoListener listener : new ArrayList<>(listeners))
                        listener.onError(info, -1, e.getMessage(), null);
                    return;
                }
                for (AliyunDownloadInfoListener listener : new ArrayList<>(listeners)) listener.onProgress(info, 100);
                for (AliyunDownloadInfoListener listener : new ArrayList<>(listeners)) listener.onCompletion(info);
            }
        });
    }
}

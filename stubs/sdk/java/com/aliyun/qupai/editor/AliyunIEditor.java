// Stand-in for the Aliyun short-video SDK: the editor of a project file written by the recorder or
// the importer ({"clips":[{"path":..,"start":ms,"end":ms}, ...]}). There is no renderer here:
// playback only keeps its state, music is not mixed, and compose writes the first clip's file to
// the output path and reports progress 100 then completion on the main thread.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public class AliyunIEditor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Uri projectUri;
    private JSONArray clips;
    private boolean playing;

    public AliyunIEditor(Uri projectUri) {
        this.projectUri = projectUri;
    }

    /**
     * Reads the project; answers 0, or -1 when the project file cannot be read.
     */
    public int init(SurfaceView surfaceView, Context context) {
        try (Scanner scanner = new Scanner(new File(projectUri.getPath()), "UTF-8")) {
            clips = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("clips");
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public void setDisplayMode(VideoDisplayMode mode) {
    }

    public void setFillBackgroundColor(int color) {
    }

    public int getRotation() {
        return 0;
    }

    /**
     * The project's length in ms.
     */
    public long getDuration() {
        long duration = 0;
        for (int i = 0; i < clips.length(); i++) {
            JSONObject clip = clips.optJSONObject(i);
            duration += clip.optLong("end") - clip.optLong("start");
        }
        return duration;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void seek(long time) {
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Answers the music's effect id.
     */
    public int applyMusic(EffectBean effect) {
        return effect.getId();
    }

    public void removeMusic(EffectBean effect) {
    }

    public void applyMusicWeight(int effectId, int weight) {
    }

    public void compose(AliyunVideoParam param, final String outputPath, final AliyunIComposeCallBack callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new FileInputStream(clips.getJSONObject(0).getString("path"));
                     OutputStream out = new FileOutputStream(outputPath)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    callback.onComposeError(-1);
                    return;
                }
                callback.onComposeProgress(100);
                callback.onComposeCompleted();
            }
        });
    }

    public void cancelCompose() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

// Stand-in for the Aliyun short-video SDK: the importer. It keeps the added video ranges and writes
// them as a project file the editor reads: {"clips":[{"path":..,"start":ms,"end":ms}, ...]}.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class AliyunIImport {
    private final Context context;
    private final Map<Integer, JSONObject> media = new LinkedHashMap<>();
    private int lastId;

    AliyunIImport(Context context) {
        this.context = context;
    }

    public void setVideoParam(AliyunVideoParam param) {
    }

    /**
     * Adds the range startTime..endTime (ms) of the video at path; the app passes 0 for the three
     * numbers after it. Answers the media id.
     */
    public int addVideo(String path, long startTime, long endTime, long unused1, int unused2, int unused3, AliyunDisplayMode mode) {
        try {
            media.put(++lastId, new JSONObject().put("path", path).put("start", startTime).put("end", endTime));
        } catch (Exception e) {
            return -1;
        }
        return lastId;
    }

    public void removeMedia(int mediaId) {
        media.remove(mediaId);
    }

    /**
     * Answers the project file's path, or null when it could not be written.
     */
    public String generateProjectConfigure() {
        File project = new File(context.getFilesDir(), "import_project_" + System.currentTimeMillis() + ".json");
        try (FileOutputStream out = new FileOutputStream(project)) {
            out.write(new JSONObject().put("clips", new JSONArray(media.values())).toString().getBytes("UTF-8"));
            return project.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for the Aliyun short-video SDK: the recorded clips (file and duration in ms) and the
// duration limits.
package com.aliyun.recorder.supply;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AliyunIClipManager {
    final List<String> paths = new ArrayList<>();
    final List<Long> durations = new ArrayList<>();
    private int minDuration, maxDuration;

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getDuration() {
        long total = 0;
        for (long duration : durations) total += duration;
        return (int) total;
    }

    public int getPartCount() {
        return paths.size();
    }

    public void deletePart() {
        if (paths.isEmpty()) return;
        new File(paths.remove(paths.size() - 1)).delete();
        durations.remove(durations.size() - 1);
    }

    public void deleteAllPart() {
        while (!paths.isEmpty()) deletePart();
    }
}

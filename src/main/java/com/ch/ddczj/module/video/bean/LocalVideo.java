/*
 * Describes one video on the device: its media-store id, file path, duration in milliseconds with
 * a preformatted text form, and thumbnail path. It is Parcelable so it can be passed between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.ch.ddczj.module.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地视频
 */
public class LocalVideo implements Parcelable {

    public int id;    // 媒体库id
    public String path;    // 文件路径
    public int duration;    // 时长(毫秒)
    /**
     * Kept next to duration but never derived from it here; whoever sets duration must also set
     * this text.
     */
    public String time;    // 格式化后的时长
    public String thumb;    // 缩略图路径

    public LocalVideo() {
    }

    /**
     * Reads id, path, duration, time and thumb in that order; reordering any read here or any
     * write in writeToParcel shifts every later field.
     */
    protected LocalVideo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        duration = in.readInt();
        time = in.readString();
        thumb = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single LocalVideo objects and
     * typed arrays from a Parcel.
     */
    public static final Creator<LocalVideo> CREATOR = new Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel in) {
            return new LocalVideo(in);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeString(time);
        dest.writeString(thumb);
    }
}

/*
 * Holds one music track record, used three ways: as a list item in server responses, as a
 * Parcelable passed between Android components, and as a greenDAO row that remembers where a
 * downloaded copy lives on disk. The static save and loadLocal methods are the only database
 * access here; loadLocal looks a track up by mid and returns its stored local path, which callers
 * check before streaming or downloading. getFileUrl builds the remote address from a configurable
 * base plus the file field. The playing flag is runtime-only state set by the player, and it is
 * not written to the parcel.
 */
package com.ch.ddczj.module.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ch.ddczj.db.BaseBean;
import com.ch.ddczj.db.DaoManager;
import com.ch.ddczj.db.greendao.MusicDao;

public class Music extends BaseBean implements Parcelable {

    /**
     * Track id; used as the lookup key in loadLocal and as the id sent to the server when
     * favoriting.
     */
    public long mid;
    public int tid;
    public String typename;
    public String title;
    public String singer;
    public String des;
    public String pic;
    public String file;
    public int hot;            // 是否显示在热门列表, 0-不显示 1-显示
    public int times;
    public int favor;          // 收藏, 默认0-未收藏 1-已收藏
    public String local;       // 本地缓存

    /**
     * Set by MusicPlayer when playback starts, pauses or fails; it is not parcelled, so a copy
     * rebuilt from a Parcel always starts as false.
     */
    public boolean playing;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later value.
     */
    public Music(Parcel in) {
        mid = in.readLong();
        tid = in.readInt();
        typename = in.readString();
        title = in.readString();
        singer = in.readString();
        des = in.readString();
        pic = in.readString();
        file = in.readString();
        hot = in.readInt();
        times = in.readInt();
        favor = in.readInt();
        local = in.readString();
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public Music(long mid, int tid, String typename, String title, String singer, String des, String pic,
                 String file, int hot, int times, int favor, String local) {
        this.mid = mid;
        this.tid = tid;
        this.typename = typename;
        this.title = title;
        this.singer = singer;
        this.des = des;
        this.pic = pic;
        this.file = file;
        this.hot = hot;
        this.times = times;
        this.favor = favor;
        this.local = local;
    }

    public Music() {
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getFavor() {
        return favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    /**
     * 音乐文件地址: 媒体服务器地址(系统属性ddczj.media.url, 默认为代码中的地址) + file
     */
    public String getFileUrl() {
        // No separator is added between base and file, so file is appended as-is: a file value of
        // "/songs/a.mp3" yields the base followed directly by /songs/a.mp3.
        return System.getProperty("ddczj.media.url", "https://www.media-host.example") + file;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // playing is not written; keep this sequence in step with the Parcel constructor.
        dest.writeLong(mid);
        dest.writeInt(tid);
        dest.writeString(typename);
        dest.writeString(title);
        dest.writeString(singer);
        dest.writeString(des);
        dest.writeString(pic);
        dest.writeString(file);
        dest.writeInt(hot);
        dest.writeInt(times);
        dest.writeInt(favor);
        dest.writeString(local);
    }

    @Override
    public String toString() {
        return "Music{" +
                "mid=" + mid +
                ", tid=" + tid +
                ", typename='" + typename + '\'' +
                ", title='" + title + '\'' +
                ", singer='" + singer + '\'' +
                ", des='" + des + '\'' +
                ", pic='" + pic + '\'' +
                ", file='" + file + '\'' +
                ", hot=" + hot +
                ", times=" + times +
                ", favor=" + favor +
                ", local='" + local + '\'' +
                ", playing=" + playing +
                '}';
    }

    /**
     * 保存音乐信息, 包含本地缓存路径
     */
    public static void save(Music music) {
        DaoManager daoManager = DaoManager.getInstance();
        // insertOrReplace overwrites an existing row with the same key instead of failing, so
        // saving again after a re-download updates the stored local path.
        daoManager.getDaoSession().getMusicDao().insertOrReplace(music);
    }

    /**
     * 查询是否已经缓存
     */
    public static String loadLocal(long mid) {
        DaoManager daoManager = DaoManager.getInstance();
        // unique() gives null when no row has this mid, which becomes a null return; a matching
        // row whose local is null also returns null.
        Music music = daoManager.getDaoSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.mid.eq(mid)).build().unique();
        return music == null ? null : music.getLocal();
    }
}

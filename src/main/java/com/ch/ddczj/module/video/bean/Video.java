/*
 * Models one short video in a feed: its ids, cover, description, publisher, attached music,
 * engagement counters, the viewer's like and favourite flags, and a local playing state. It is
 * Parcelable so a video can cross Android components; the Parcel constructor and writeToParcel
 * must handle the same fields in the same order. The playing field is left out of the Parcel, so a
 * copy made that way always starts with playing set to null.
 */
package com.ch.ddczj.module.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短视频
 */
public class Video implements Parcelable {

    /**
     * Numeric id, separate from the string videoid below; the comment, share and favourite events
     * in this package also carry a long vid.
     */
    public long vid;    // 视频id
    public String videoid;    // 点播视频id
    public String imgurl;    // 封面地址
    public String des;    // 描述
    public String headpic;    // 发布人头像
    public String nickname;    // 发布人昵称
    /**
     * Boxed so that a video with no music can hold null; unboxing a null mid into a long throws
     * NullPointerException.
     */
    public Long mid;    // 音乐id
    public String title;    // 音乐名称
    public String pic;    // 音乐封面
    public int clicknum;    // 播放数
    public int sharenum;    // 分享数
    public int reviewnum;    // 评论数
    public int goodnum;    // 点赞数
    /**
     * good and faver are 0/1 flags kept apart from goodnum; setGood does not touch goodnum, and no
     * code here keeps the flag and the counter in step.
     */
    public int good;    // 是否已点赞 0/1
    public int faver;    // 是否已收藏 0/1
    /**
     * Boxed to give a third state, null, besides TRUE and FALSE, so code that reads it must check
     * for null before unboxing.
     */
    public Boolean playing;    // 播放状态, null-未开始, 不写入 Parcel

    public Video() {
    }

    protected Video(Parcel in) {
        vid = in.readLong();
        videoid = in.readString();
        imgurl = in.readString();
        des = in.readString();
        headpic = in.readString();
        nickname = in.readString();
        // readValue with Long's class loader matches the writeValue call in writeToParcel, which
        // records a type tag, so a null mid comes back as null.
        mid = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        pic = in.readString();
        // The counters and flags follow the strings in the same order as writeToParcel; playing is
        // never read, so it stays null.
        clicknum = in.readInt();
        sharenum = in.readInt();
        reviewnum = in.readInt();
        goodnum = in.readInt();
        good = in.readInt();
        faver = in.readInt();
    }

    /**
     * Parcelable creator that Android uses to rebuild Video objects and typed arrays from a
     * Parcel.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public int getSharenum() {
        return sharenum;
    }

    public void setSharenum(int sharenum) {
        this.sharenum = sharenum;
    }

    public int getReviewnum() {
        return reviewnum;
    }

    public void setReviewnum(int reviewnum) {
        this.reviewnum = reviewnum;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getFaver() {
        return faver;
    }

    public void setFaver(int faver) {
        this.faver = faver;
    }

    public Boolean getPlaying() {
        return playing;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor field by field; a new field has to go
        // in at the same position in both.
        dest.writeLong(vid);
        dest.writeString(videoid);
        dest.writeString(imgurl);
        dest.writeString(des);
        dest.writeString(headpic);
        dest.writeString(nickname);
        dest.writeValue(mid);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeInt(clicknum);
        dest.writeInt(sharenum);
        dest.writeInt(reviewnum);
        dest.writeInt(goodnum);
        dest.writeInt(good);
        dest.writeInt(faver);
    }
}

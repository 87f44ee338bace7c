/*
 * Serializable data holder for an organization entry, such as an association or media page. It
 * holds an id, a type code, a title, a picture path, markup content and an optional linked user
 * id. Public fields mirror their getters and setters.
 */
package com.ch.ddczj.module.community.bean;

import java.io.Serializable;

/**
 * 组织机构(协会、媒体等)
 */
public class Organization implements Serializable {

    public long fid;
    /**
     * A plain int code whose values are not defined in this class.
     */
    public int type;
    public String title;
    public String pic;
    public String content;    // 内容(html)
    /**
     * The no-user value 0 is also the long default, so an unset field reads as no linked user.
     */
    public long uid;    // 机构用户id, 0-无

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

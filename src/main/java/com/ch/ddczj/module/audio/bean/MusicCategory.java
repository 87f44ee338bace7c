/*
 * Serializable data holder for a music category with an id, a name and a logo path. The fields are
 * public and also exposed through plain getters and setters, so either access form reads and
 * writes the same value.
 */
package com.ch.ddczj.module.audio.bean;

import java.io.Serializable;

/**
 * 音乐分类
 */
public class MusicCategory implements Serializable {

    public int tid;    // 分类id
    public String name;
    public String logopic;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogopic() {
        return logopic;
    }

    public void setLogopic(String logopic) {
        this.logopic = logopic;
    }
}

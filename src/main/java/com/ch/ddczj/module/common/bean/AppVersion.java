/*
 * Plain data holder for update info; forceupdate is an int flag rather than a boolean, and per its
 * comment only the value 1 marks a forced update.
 */
package com.ch.ddczj.module.common.bean;

/**
 * 版本更新信息
 */
public class AppVersion {

    public int forceupdate;    // 是否强制更新, 1-强制
    public String content;    // 更新内容

    public int getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(int forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

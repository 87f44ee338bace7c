/*
 * Plain data holder for a logistics area entry: numeric area id, display name and logo path, with
 * matching getters and setters; it is not Serializable.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 物流专区
 */
public class TrackArea {

    public int areaid;
    public String name;
    public String logopic;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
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

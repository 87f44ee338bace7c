/*
 * Holds one channel company as an id and a name. Its id corresponds to MySettled.channelid.
 */
package com.ch.ddczj.module.settled.bean;

/**
 * 入驻渠道公司
 */
public class SettledChannel {

    public int channelid;
    public String name;

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.ch.ddczj.stubserver;

/** A notice as the app's AppMessage: state 2 = unread, 1 = read. */
public class Notice {
    public long msgid;
    public int state = 2;
    public String title;
    public String createtime;
    public String content;
}

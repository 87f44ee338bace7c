/*
 * Holds one home-page banner as three public strings, a picture, a title and an HTML body, with
 * plain getters and setters and no logic of its own.
 */
package com.ch.ddczj.module.home.bean;

/**
 * 首页广告
 */
public class Banner {

    public String pic;
    public String title;
    public String content;    // 内容(html), 为空时不可点击

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

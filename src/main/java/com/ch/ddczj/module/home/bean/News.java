/*
 * Holds one news item as public fields with getters and setters and no logic; Serializable lets an
 * instance be passed as an Intent or Bundle extra.
 */
package com.ch.ddczj.module.home.bean;

import java.io.Serializable;

/**
 * 资讯
 */
public class News implements Serializable {

    public long newsid;
    public String title;
    public String pic;
    /**
     * Only the value 1 has a stated meaning; any other number is kept as it comes and is not
     * checked here.
     */
    public int type;    // 类型, 1-头条
    public String author;
    public int clicknum;    // 阅读数
    /**
     * Kept as text; this class does no parsing or formatting of the time.
     */
    public String createtime;
    public String content;    // 内容(html)

    public long getNewsid() {
        return newsid;
    }

    public void setNewsid(long newsid) {
        this.newsid = newsid;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Paged video-list query. keywords and uid are reference types so either can be left null:
 * VideoListPresenter leaves both null and VideoPresenter leaves keywords null.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.network.request.BasePagerRequest;

public class VideoRequest extends BasePagerRequest {

    public String keywords;  //  搜索关键字
    public Long uid;  //  用户ID

    public VideoRequest() {
    }

    public VideoRequest(String keywords, Long uid, int page, int psize) {
        super(page, psize);
        this.keywords = keywords;
        this.uid = uid;
    }
}

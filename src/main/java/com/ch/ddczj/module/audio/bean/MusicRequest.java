/*
 * Paged music-list query; the presenters set one filter per call (tid, hot = 1, keywords or ismy =
 * 1) and leave the rest null.
 */
package com.ch.ddczj.module.audio.bean;

import com.ch.ddczj.network.request.BasePagerRequest;

public class MusicRequest extends BasePagerRequest {

    public Integer tid;
    public Integer hot;
    public String keywords;
    public Integer ismy;

    public MusicRequest() {
    }

    public MusicRequest(Integer tid, Integer hot, String keywords, Integer ismy, int page, int pageSize) {
        super(page, pageSize);
        this.tid = tid;
        this.hot = hot;
        this.keywords = keywords;
        this.ismy = ismy;
    }
}

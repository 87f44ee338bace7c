/*
 * Request body for one page of a short video's comments: the video id plus the inherited page and
 * page size.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.network.request.BasePagerRequest;

public class CommentRequest extends BasePagerRequest {
    public long vid;//	短视频ID

    public CommentRequest() {
    }

    public CommentRequest(long vid, int page, int psize) {
        super(page, psize);
        this.vid = vid;
    }
}

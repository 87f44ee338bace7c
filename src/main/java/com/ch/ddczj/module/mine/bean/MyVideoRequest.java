/*
 * Request parameters for querying the user's videos: paging values from the base pager request
 * plus a checkstate filter sent with each query.
 */
package com.ch.ddczj.module.mine.bean;

import com.ch.ddczj.network.request.BasePagerRequest;

/**
 * 我的视频查询接口参数
 */
public class MyVideoRequest extends BasePagerRequest {
    public int checkstate;

    public MyVideoRequest(int checkstate) {
        this.checkstate = checkstate;
    }

    public MyVideoRequest(int curpage, int pagesize, int checkstate) {
        super(curpage, pagesize);
        this.checkstate = checkstate;
    }
}

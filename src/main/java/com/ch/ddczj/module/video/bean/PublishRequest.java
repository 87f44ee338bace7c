/*
 * Parameters sent when publishing a video: description, viewpoint text, address and address id,
 * community id, cover image URL and video id. All are public fields that can be set directly or
 * through the full constructor.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.network.request.BaseRequest;

public class PublishRequest extends BaseRequest {
    public String des;   //	描述
    public String viewpoint;  //	舆情观察
    public String address;  //	地址
    public String addrid;  //	地址id
    public Long mid;  //	小区ID
    public String imgurl;  //	视频封面
    public String videoid;  //	视频id

    public PublishRequest() {
    }

    public PublishRequest(String des, String viewpoint, String address, String addrid, Long mid, String imgurl, String videoid) {
        this.des = des;
        this.viewpoint = viewpoint;
        this.address = address;
        this.addrid = addrid;
        this.mid = mid;
        this.imgurl = imgurl;
        this.videoid = videoid;
    }
}

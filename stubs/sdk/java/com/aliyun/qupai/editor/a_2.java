// Stand-in for the Aliyun short-video SDK: the thumbnail fetcher factory, under the name the app
// calls it by (a_2.a()).
package com.aliyun.qupai.editor;

public class a_2 {

    public static AliyunIThumbnailFetcher a() {
        return new AliyunIThumbnailFetcher();
    }
}

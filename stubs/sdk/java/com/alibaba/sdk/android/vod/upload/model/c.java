// Stand-in for the Aliyun VOD upload SDK: the uploaded video's info, under the names the app uses:
// a(String title), b(String description), a(int category id).
package com.alibaba.sdk.android.vod.upload.model;

public class c {
    String title, description;
    int categoryId;

    public void a(String title) {
        this.title = title;
    }

    public void b(String description) {
        this.description = description;
    }

    public void a(int categoryId) {
        this.categoryId = categoryId;
    }
}

/*
 * Web page screen for a news item that also reads a serialized News from the "news" extra so the
 * title bar share icon can build a link. When no News was passed, sharing does nothing.
 */
package com.ch.ddczj.module.home;

import android.view.View;

import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.utils.ShareUtil;

public class NewsDetailsH5Activity extends WebActivity {

    private News news;

    @Override
    public void initViews() {
        // Runs the base web setup first, then picks up the News object.
        super.initViews();
        news = (News) getIntent().getSerializableExtra("news");

    }

    @Override
    public void onRightOneClick(View view) {
        if (news != null) {
            ShareUtil.share(this, ShareUtil.buildShareContent(this, "https://www.shop.example/weixin/share/news.html?newsid=" + news.getNewsid(), news.getTitle(), "https://www.shop.example" + news.getPic(), news.getCreatetime()), false);
        }
    }
}

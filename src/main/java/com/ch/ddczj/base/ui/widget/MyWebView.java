package com.ch.ddczj.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on that opens links in itself and shows HTML fragments from the
 * server as a page.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * html is a body fragment. With fitImages, pictures are scaled down to the view width.
     */
    public void loadContent(String html, boolean fitImages) {
        String head = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">";
        if (fitImages) head += "<style>img{max-width:100%;height:auto;}</style>";
        loadDataWithBaseURL(null, "<html><head>" + head + "</head><body>" + html + "</body></html>",
                "text/html", "utf-8", null);
    }

    public void loadContent(String html) {
        loadContent(html, false);
    }

    public void loadHtml(String html) {
        loadContent(html);
    }

    public void loadHtmlContent(String html) {
        loadContent(html);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }
}

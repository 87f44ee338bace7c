/*
 * Implements OkHttp's CookieJar by watching responses for a cookie with a specific name. When it
 * sees one, it saves the whole cookie list as a string into the same static field and preference
 * key that CookieInterceptor uses. The jar never supplies cookies for requests.
 */
package com.ch.ddczj.network;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.utils.PreferenceUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 自定义cookie持久化实现
 */
public class CookieSaver implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if(cookies!=null) {
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(CookieConstants.COOKIE_NAME)) {
                    // The string saved is the whole list's toString, not just the matching cookie,
                    // so every cookie in this response is included.
                    String cookieStr = cookies.toString();
                    if (!cookieStr.equals(Constants.AppConfig.cookie)) {
                        Constants.AppConfig.cookie = cookieStr;
                        PreferenceUtils.getInstance().put("Cookie", (Object) cookieStr);
                    }
                    // Stops after the first matching name, so the list is saved at most once per
                    // response.
                    break;
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Always returns an empty list, so this jar adds no Cookie header to any request.
        return Collections.emptyList();
    }

    /**
     * cookie 常量定义类
     */
    public static final class CookieConstants {
        /**
         * Name that triggers saving; responses without a cookie of this name leave the stored
         * value unchanged.
         */
        public static final String COOKIE_NAME = "appcookies";

    }
}

/*
 * Adds one remembered cookie string to every outgoing request as its Cookie header. It also picks
 * up a changed Set-Cookie header from each response. The value is shared through the static
 * Constants.AppConfig.cookie field and is also persisted in preferences under the key "Cookie".
 */
package com.ch.ddczj.network;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    /**
     * 拦截请求，添加cookie到请求头部，每次请求都会添加。响应服务端返回cookie，并持久化。
     *
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // When no cookie is known yet, an empty Cookie header is still sent instead of omitting
        // it.
        builder.header("Cookie", Constants.AppConfig.cookie == null ? "" : Constants.AppConfig.cookie);//将cookie添加到header上
        Response response = chain.proceed(builder.build());
        // OkHttp's header lookup returns the last Set-Cookie value, so when a response carries
        // several, only that one is kept, and it is kept whole with its attributes.
        String responseStr =  response.header("Set-Cookie",null);
        // Both the static field and the preference store are written only when the value actually
        // changes.
        if(responseStr !=null && !responseStr.equals(Constants.AppConfig.cookie)) {
            Constants.AppConfig.cookie = responseStr;
            PreferenceUtils.getInstance().put("Cookie", (Object) responseStr);
        }
        return response;
    }
}

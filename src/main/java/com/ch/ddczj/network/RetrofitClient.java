/*
 * Builds and caches, in static fields, the one OkHttpClient and Retrofit instance used to create
 * the ApiService proxy. The client sends the cookie header and logs full request and response
 * bodies. Retrofit uses fastjson and multipart converters and returns RxJava 2 types. The base URL
 * comes from the system property ddczj.api.url, with a built-in default. Calling reset() makes the
 * next getApiService call build a new Retrofit around the same client.
 */
package com.ch.ddczj.network;

import com.ch.ddczj.api.ApiService;
import com.ch.ddczj.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 使用Retrofit + Okhttp实现的Http请求工具类
 */

public class RetrofitClient {

    private static Retrofit retrofit;

    private static ApiService apiService;

    private static OkHttpClient okHttpClient;

    private static RetrofitClient instance = null;

    /**
     * Lazily created with a double-checked lock; the instance holds no state of its own beyond the
     * static fields.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public  static ApiService getApiService() {
        // Retrofit and the service proxy are built together on first use, or again after reset()
        // has cleared retrofit.
        if(retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ddczj.api.url", "https://www.app-server.example/ddczjservice/app/ssl/"))
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();

            apiService = retrofit.create(ApiService.class);
        }

        // Rebuilds only the proxy when Retrofit already exists but the service reference does not.
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);
        }

        return apiService;
    }

    public synchronized static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.log("----HttpRetrofitUtils->" + message);
                }
            });
            // BODY level logs headers and full bodies of every request and response.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Both connect and read time out after 8 seconds. The cookie interceptor is added
            // before the logging one, so the logged request already carries the Cookie header.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(8 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new CookieInterceptor())
                    .addInterceptor(logging)
                    .build();
        }
        return okHttpClient;
    }

    public void reset(){
        // Only Retrofit is cleared. The OkHttpClient is kept, and the next getApiService call
        // re-reads the base URL property.
        retrofit = null;
    }

    public OkHttpClient getHttpClient(){
        // Returns null if getOkHttpClient has not been called yet.
        return okHttpClient;
    }

}

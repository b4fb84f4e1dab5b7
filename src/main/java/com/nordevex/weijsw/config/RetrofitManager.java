/*
 * Builds the Retrofit ApiService on one shared OkHttpClient whose interceptor can send every
 * request to another server named by a system property. createService makes a new Retrofit each
 * call, but all of them, and GsonRequest through extraOkHttpClient, use the same client and so the
 * same redirect.
 */
package com.nordevex.weijsw.config;

import com.nordevex.weijsw.app.MyApplication;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit / OkHttp 管理
 */
public class RetrofitManager {
    private static final String BASE_URL = "http://app.example/";
    /**
     * 系统属性：设置后每个请求改发到该地址（如 http://127.0.0.1:8080/），path 和 query 不变；
     * 未设置时请求发往代码中写的地址。
     */
    public static final String SERVER_PROPERTY = "weijsw.server";

    private static OkHttpClient sClient;

    public RetrofitManager(MyApplication app) {
    }

    public ApiService createService() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(extraOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** 所有请求共用的 OkHttpClient */
    public static synchronized OkHttpClient extraOkHttpClient() {
        // Lazy creation under the class lock, so concurrent first calls still produce a single
        // client.
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read per request, so setting or clearing the property changes calls made
                        // through an already built client; an empty value, or one HttpUrl cannot
                        // parse (giving null), leaves the request unchanged.
                        String server = System.getProperty(SERVER_PROPERTY);
                        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
                        if (target != null) {
                            // A target without an explicit port reports its scheme's default, 80
                            // for http or 443 for https, and that replaces the request's port.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return sClient;
    }
}

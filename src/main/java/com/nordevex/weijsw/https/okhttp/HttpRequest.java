package com.nordevex.weijsw.https.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * 请求基类：主线程回调、Gson 与错误提示
 */
public class HttpRequest {
    /** 把结果投递到主线程 */
    protected final Handler mDelivery = new Handler(Looper.getMainLooper());
    protected final Gson mGson = new Gson();
    protected final String genericError = "网络连接失败，请稍后重试";
    protected final String dataError = "数据异常，请稍后重试";

    public HttpRequest(Context context) {
    }
}

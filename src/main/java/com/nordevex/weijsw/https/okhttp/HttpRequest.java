/*
 * Shared base for requests: a main-thread Handler, one Gson, the two error texts shown to users,
 * and a check that drops results for destroyed activities.
 */
package com.nordevex.weijsw.https.okhttp;

import android.app.Activity;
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

    /** 发起请求的界面 */
    protected final Context mContext;

    public HttpRequest(Context context) {
        mContext = context;
    }

    /** 发起请求的界面已销毁（视图已解绑）时为 true，回调不再投递 */
    protected boolean isGone() {
        // A context that is not an Activity, such as the application, never counts as gone.
        return mContext instanceof Activity && ((Activity) mContext).isDestroyed();
    }
}

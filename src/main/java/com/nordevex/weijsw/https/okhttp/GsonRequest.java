/*
 * Sends a form POST through the shared OkHttpClient and turns the JSON reply into an object of the
 * given class. The form holds the caller's params plus the logged-in member id, the call runs
 * asynchronously, and every outcome is posted to the main thread and dropped if the calling
 * activity has been destroyed by then.
 */
package com.nordevex.weijsw.https.okhttp;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.RetrofitManager;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.model.LoginBean;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST，返回的 JSON 用 Gson 解析，回调在主线程
 */
public class GsonRequest extends HttpRequest {

    public GsonRequest(Context context) {
        super(context);
    }

    public <T> void function(String url, Map<String, String> params, Class<T> clazz, CallBack<T> callBack) {
        // LinkedHashMap keeps the caller's order; a memberid put afterwards replaces any memberid
        // already in params, and null values are sent as empty strings.
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) form.putAll(params);
        LoginBean loginBean = MyApplication.app.getUserForm();//添加提交参数
        if (loginBean != null && loginBean.getUser() != null) {
            form.put("memberid", loginBean.getUser().getMemberid());
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        RetrofitManager.extraOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(() -> {
                    if (!isGone()) {
                        callBack.onFailure(genericError);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the OkHttp thread, and parsed only for a 2xx reply. Any other
                // status, invalid JSON or an empty body leaves data null, which is reported as
                // dataError; for example, a 500 reply calls onFailure with that text.
                String json = response.body().string();
                T data = null;
                if (response.isSuccessful()) {
                    try {
                        data = mGson.fromJson(json, clazz);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                }
                // Copied to a final local so the posted lambda can capture it.
                T result = data;
                mDelivery.post(() -> {
                    if (isGone()) {
                        return;
                    }
                    if (result == null) {
                        callBack.onFailure(dataError);
                    } else {
                        callBack.onResponse(result);
                    }
                });
            }
        });
    }
}

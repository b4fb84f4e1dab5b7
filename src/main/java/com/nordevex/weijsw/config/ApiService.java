/*
 * Retrofit interface for three form-encoded POST calls. Each returns an RxJava Observable of the
 * parsed response, and every entry of the passed map is sent as a form field. orderState also adds
 * its two strings as the m and a URL query parameters, so one method can reach any action the
 * caller names.
 */
package com.nordevex.weijsw.config;

import com.nordevex.weijsw.model.entity.Entity;
import com.nordevex.weijsw.model.entity.UpdateApp;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface Observable api service.
 */
public interface ApiService {

    /**
     * Shared path prefix used by the first two calls; updateApp carries its own full path.
     */
    String ENDPOINT = "index.php?g=Appapid&";

    /**
     * 推送设备注册
     * 保存推送平台生成的唯一标识
     */
    @FormUrlEncoded
    @POST(ENDPOINT + "m=user&a=updatejpushid")
    Observable<Entity> registerDevice(@FieldMap HashMap<String, String> hashMap);

    /**
     * 更新订单状态
     */
    @FormUrlEncoded
    @POST(ENDPOINT)
    Observable<Entity> orderState(@Query("m") String type, @Query("a") String method,@FieldMap HashMap<String, String> hashMap);

    /**
     * 版本更新g=Publicapi&m=version&a=wejoyandroid
     */
    @FormUrlEncoded
    @POST("index.php?g=Publicapi&m=version&a=wejoyandroid")
    Observable<UpdateApp> updateApp(@FieldMap HashMap<String, String> hashMap);
}

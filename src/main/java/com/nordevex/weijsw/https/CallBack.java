package com.nordevex.weijsw.https;

/**
 * Result of a request: parsed data on success, a message on failure.
 */
public interface CallBack<T> {

    /**
     * 请求成功
     *
     * @param data
     */
    void onResponse(T data);

    /**
     * 请求失败
     *
     * @param message
     */
    void onFailure(String message);
}

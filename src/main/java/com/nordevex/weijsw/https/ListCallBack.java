package com.nordevex.weijsw.https;

/**
 * Like CallBack, but success adds a message and failure passes allpage.
 */
public interface ListCallBack<T> {

    /**
     * 请求成功
     *
     * @param data
     */
    void onResponse(T data, String msg);

    /**
     * 请求失败
     *
     * @param message
     */
    void onFailure(String message, String allpage);
}

package com.nordevex.weijsw.utils;

/**
 * @description: 自定义的回调
 */

public interface CustomCallBack {

    /**
     *@describe:当前position
     */
    void currentposition(int currentposition);

    /**
     *@describe:重置
     */
    void reset(int currentposition);
}

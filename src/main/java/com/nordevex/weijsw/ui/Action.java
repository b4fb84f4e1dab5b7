package com.nordevex.weijsw.ui;

/**
 * 单参数回调（presenter 的 onNext / onError）
 */
public interface Action<T> {
    /**
     * Called once per value. For onError the value is the message text.
     */
    void call(T t);
}

/*
 * RxJava subscriber that forwards each item to one callback and reduces any error to one of two
 * messages. Only the five-argument constructor creates a LoadDialog, shown in onStart and closed
 * on completion, on error or on unsubscribe; with the three-argument one there is no dialog.
 */
package com.nordevex.weijsw.presenter;

import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.ui.dialog.LoadDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * 统一订阅者：有提示语时显示加载框，结果交给 onNext，错误转成文字交给 onError
 */
public class InterceptionSubscriber<T> extends Subscriber<T> {
    private final Action<T> onNext;
    private final Action<String> onError;
    private LoadDialog mDialog;
    private String mMsg;

    public InterceptionSubscriber(Action<T> onNext, Action<String> onError, RxAppCompatActivity activity) {
        this.onNext = onNext;
        this.onError = onError;
    }

    public InterceptionSubscriber(Action<T> onNext, Action<String> onError, RxAppCompatActivity activity, String msg, boolean isCancel) {
        this(onNext, onError, activity);
        mDialog = new LoadDialog(activity, isCancel);
        mDialog.setCancelable(isCancel);
        // Cancelling the dialog unsubscribes, which stops further calls to the two callbacks and,
        // through the subscription added below, also dismisses the dialog.
        mDialog.setOnCancelListener(dialog -> unsubscribe());
        mMsg = msg;
        add(Subscriptions.create(this::dismiss));// 页面销毁等取消订阅时也关掉
    }

    @Override
    public void onStart() {
        if (mDialog != null) mDialog.showLoadDialog(mMsg);
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        e.printStackTrace();
        // IOException is treated as a network failure; every other error, including parse errors,
        // gets the data-error text.
        onError.call(e instanceof IOException ? "网络连接失败，请稍后重试" : "数据异常，请稍后重试");
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}

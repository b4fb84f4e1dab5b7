/*
 * Shows short toasts through the application context of the given context; the one-argument form
 * uses MyApplication.app.
 */
package com.nordevex.weijsw.utils;

import android.content.Context;
import android.widget.Toast;

import com.nordevex.weijsw.app.MyApplication;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void showMessage(Context context, String msg) {
        // context must not be null, since its application context is read first.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(String msg) {
        showMessage(MyApplication.app, msg);
    }
}

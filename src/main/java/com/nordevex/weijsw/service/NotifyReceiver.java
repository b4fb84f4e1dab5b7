/*
 * Receives JPush broadcasts and dispatches on their action. A connection change that reports
 * connected starts the registration-ID upload in CommonService. A custom message, when a user is
 * logged in, is parsed from its extras JSON into a PushBean and shown through NotificationUtil. An
 * opened notification is parsed the same way and launches MainActivity directly, then clears that
 * JPush notification. Both routes give MainActivity the same intent shape: action JPUSH_MESSAGE
 * with "action" and "goodid" extras. Other actions are only logged.
 */
package com.nordevex.weijsw.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.model.PushBean;
import com.nordevex.weijsw.ui.activity.MainActivity;

public class NotifyReceiver extends BroadcastReceiver {
    private static final String TAG = "NotifyReceiver";
    /**
     * Intent action MainActivity receives from both this receiver and NotificationUtil, so they
     * must stay in sync.
     */
    public static final String JPUSH_MESSAGE = "JPUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        System.out.println("action=" + intent.getAction());
        if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e(TAG, "[ACTION_CONNECTION_CHANGE] -- connected:" + connected);
            Log.e(TAG, "[ACTION_CONNECTION_CHANGE] -- registrationID:" + JPushInterface.getRegistrationID(context));
            // The upload is requested only on reconnection, not on a disconnect.
            if (connected) {
                CommonService.uploadRegistrationID(context);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            printBundle(bundle);
            LoginBean user = MyApplication.app.getUserForm();
            // Custom messages that arrive with no logged-in user are dropped and are not shown
            // later.
            if (user != null && user.getUser() != null) {
                processCustomMessage(context, bundle);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            printBundle(bundle);
            Log.e(TAG, "[ACTION_NOTIFICATION_RECEIVED]");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "[ACTION_NOTIFICATION_OPENED]");
            // EXTRA_EXTRA carries a JSON string. Gson returns null for null input, which the check
            // below turns into doing nothing.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            PushBean pushBean = new Gson().fromJson(extras, PushBean.class);
            if (pushBean != null) {
                Intent pushIntent = new Intent(context, MainActivity.class);
                pushIntent.setAction(JPUSH_MESSAGE);
                pushIntent.putExtra("action", pushBean.getAction());
                pushIntent.putExtra("goodid", pushBean.getGoodid());
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(pushIntent);

                // Bundle.getInt returns 0 if the key is absent.
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                JPushInterface.clearNotificationById(context, notificationId);
            }

        } else if ("ACTION_MESSAGE_OPENED".equals(intent.getAction())) {
            Log.e(TAG, "ACTION_NOTIFICATION_OPENED");
        } else {
            Log.e(TAG, "");
        }

    }

    /**
     * setFlags replaces any flags already on the intent with NEW_TASK alone.
     */
    public static void startActivity(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打印所有的 intent extra 数据
    private static void printBundle(Bundle bundle) {
        Log.i(TAG, "printBundle---------------------------");
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int and the connection flag as a boolean, so
            // they need matching getters. Every other key is read as a String, and a non-string
            // value reads as null.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                Log.i(TAG, "key:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                Log.i(TAG, "key:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                Log.i(TAG, "key:" + key + ", value:" + bundle.getString(key));
            }
        }
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i(TAG, "extra:" + extras);
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // Returns early if the extras are missing or parse to nothing, so no notification is
        // shown.
        PushBean pushBean = new Gson().fromJson(extras, PushBean.class);
        if (pushBean == null) {
            return;
        }


        // A new NotificationUtil per message recreates the builder, and the fixed notification id
        // makes this message replace the last one.
        NotificationUtil notificationUtil = new NotificationUtil(context, pushBean.getMessagetitle(), pushBean.getMessagecontent());
        notificationUtil.displayNotificationMessage(pushBean.getAction(), pushBean.getGoodid());


    }
}

/*
 * Runs two jobs in one started-and-bound service: forwarding a registration-ID upload request to a
 * registered callback, and downloading an app package. Callers bind, take the instance from
 * CommonBinder, then call handleActionDown with their own callback. Progress goes to that callback
 * until publishNotification creates mBuilder; after that it goes to notification id 0 instead.
 * publishNotification reads mTitle, which handleActionDown stores, so it must run after the
 * download has started. On success the APK is installed and the service stops itself; on failure
 * it also stops.
 */
package com.nordevex.weijsw.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.config.NetWorkConstant;
import com.nordevex.weijsw.https.okhttp.FileRequest;
import com.nordevex.weijsw.ui.Action;
import com.nordevex.weijsw.utils.Tools;

import java.io.File;

public class CommonService extends Service implements NetWorkConstant {

    static final String TAG = "CommonService";
    static final String ACTION = "ACTION";
    static final String UPLOAD_REGISTRATION_ID = "UPLOAD_REGISTRATION_ID";

    private Action<String> registerAction;
    private String mTitle;

    /**
     * Starts the service with the upload action as an extra. Nothing happens unless
     * registerDeviceAction has already stored a callback on the running instance.
     */
    public static void uploadRegistrationID(Context context) {
        Intent intent = new Intent(context, CommonService.class);
        intent.putExtra(ACTION, UPLOAD_REGISTRATION_ID);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand()");
        // A sticky service can be restarted with a null intent, so there is nothing to dispatch in
        // that case.
        if (null == intent) return START_STICKY;
        String action = intent.getStringExtra(ACTION);
        if (action != null) {
            switch (action) {
                case UPLOAD_REGISTRATION_ID:
                    // Without a registered callback the request is dropped and not retried.
                    if (registerAction != null) {
                        registerAction.call(action);
                    }
                    break;
            }
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new binder, but each one hands back this same service instance.
        return new CommonBinder();
    }

    public void registerDeviceAction(Action<String> action) {
        registerAction = action;
    }

    public class CommonBinder extends Binder {
        public CommonService getService() {
            return CommonService.this;
        }
    }

    public void handleActionDown(String url, String title, FileRequest.DownCallBack callBack) {
        mTitle = title;
        FileRequest fileRequest = new FileRequest(this);
        fileRequest.downApp(url, new FileRequest.DownCallBack() {
            @Override
            public void downStart() {
                callBack.downStart();
            }

            @Override
            public void downIng(long progress, String market) {
                // A null builder means no notification has been published yet, so progress still
                // belongs to the caller's dialog.
                if (mBuilder == null) {
                    callBack.downIng(progress, market);
                    return;
                }

                // Progress is treated as a percentage of 100, so 42.9 becomes 42 after the cast.
                // Versions below ICS show it as text instead of a bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mBuilder.setProgress(100, (int) progress, false);
                } else {
                    mBuilder.setContentText("后台下载中..." + progress + "%");
                }

                // Reusing id 0 replaces the previous update rather than stacking notifications.
                // downFinish cancels the same id.
                mNotifyManager.notify(0, mBuilder.build());

            }

            @Override
            public void downFinish(File apkFile) {
                if (mBuilder == null) {
                    callBack.downFinish(apkFile);
                } else {
                    mNotifyManager.cancel(0);
                }

                // The install runs whether the result went to the callback or to the notification.
                Tools.installApk(CommonService.this, apkFile.getAbsolutePath());
                stopSelf();
            }

            @Override
            public void downFail() {
                if (mBuilder == null) {
                    callBack.downFail();
                } else {
                    // A progress of (0, 0) removes the bar, so only the failure text remains on
                    // the same notification id.
                    mBuilder.setProgress(0, 0, false).setContentText("下载失败");
                    mNotifyManager.notify(0, mBuilder.build());
                }
                stopSelf();
            }
        });
    }

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Only prepares the builder and posts nothing. The first post happens on the next progress or
     * failure callback, and from then on those callbacks skip the caller.
     */
    public void publishNotification() {
        //设置通知
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(mTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("后台下载中...");
    }
}

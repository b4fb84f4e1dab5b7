/*
 * Builds a notification for one push message from a title and content, and posts it under id 1 so
 * that it opens MainActivity. The constructor prepares the builder. On Android O and later it
 * first creates a high-importance channel with a custom sound, which sets sound, vibration and
 * lights. displayNotificationMessage attaches the tap intent and posts the notification, and
 * cancelNotification removes id 1. Because the id is fixed, each new message replaces the previous
 * one.
 */
package com.nordevex.weijsw.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.ui.activity.MainActivity;

public class NotificationUtil {
    /**
     * Configured in the constructor and built only when a message is displayed, so the content
     * intent can be added last.
     */
    private final NotificationCompat.Builder notification1;
    Notification notification;
    PendingIntent pendingIntent;
    /**
     * The same string serves as both the channel id and its user-visible name.
     */
    String id = "xms1";
    String name = "xms1";

    Context context;

    private NotificationManager notificationMrg;

    public NotificationUtil(Context context, String title, String content) {
        this.context = context;
        notificationMrg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        notification1 = new NotificationCompat.Builder(context);


        // From Android O a notification needs a channel, and sound and importance come from the
        // channel, not the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // The sound comes from a resource URI inside this package. The same URI is used on
            // older versions.
            Uri mUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131230721");
            mChannel.setSound(mUri, audioAttributes);
            // Creating a channel with an existing id does not change that channel's sound or
            // importance, so the first creation's settings stay in force.
            notificationMrg.createNotificationChannel(mChannel);
            notification1.setAutoCancel(true)
                    .setChannelId(id)
                    .setTicker("微聚生物")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVibrate(new long[]{0, 500, 1000})
                    .setDefaults(Notification.DEFAULT_LIGHTS);
        } else {
            // On older versions sound, vibration and lights are set directly on the builder.
            notification1
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker("微聚生物")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setVibrate(new long[]{0, 500, 1000})
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131230721"))
                    .build();

        }


    }

    public void displayNotificationMessage(String action, String goodid) {

        // NEW_TASK is needed when starting from a non-activity context. CLEAR_TOP reuses a
        // MainActivity already on the stack.
        Intent pushIntent = new Intent(context, MainActivity.class);
        pushIntent.setAction(NotifyReceiver.JPUSH_MESSAGE);
        pushIntent.putExtra("action", action);
        pushIntent.putExtra("goodid", goodid);

        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT, so the reused PendingIntent carries this message's extras.
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification1.setContentIntent(pendingIntent);
        notification = notification1.build();


        // A fixed id of 1 means a later message overwrites an earlier one still on screen.
        notificationMrg.notify(1, notification);


    }

    /**
     * Removes only the notification posted with id 1.
     */
    public void cancelNotification() {
        notificationMrg.cancel(1);
    }
}

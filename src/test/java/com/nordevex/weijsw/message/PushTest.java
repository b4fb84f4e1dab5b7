/*
 * Exercises the app's JPush handling under Robolectric. Broadcasts carrying a JPush action and a
 * JSON extras string are sent to the application. The tests then check the notification that gets
 * posted, where a tap or an opened-push intent leads through MainActivity, and that the device's
 * registration id reaches the stub server's member record. push() and main() both call settle()
 * after acting, so each assertion sees the work those steps queued. Login state, the server and
 * the captured services come from JobTestBase.
 */
package com.nordevex.weijsw.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.service.CommonService;
import com.nordevex.weijsw.service.NotifyReceiver;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.coupon.MyCouponActivity;
import com.nordevex.weijsw.ui.activity.message.EmsMessageActivity;
import com.nordevex.weijsw.ui.activity.message.SystemMessageActivity;
import com.nordevex.weijsw.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

/** The device registration at start and the JPush broadcasts, sent as the push service sends them. */
public class PushTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Every push carries notification id 1, which is the id the tests later read back with
     * getNotification(1).
     */
    private void push(String action, String extras) throws Exception {
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1));
        settle();
    }

    /**
     * Only the action varies. goodid "7" is what the action-4 route must pass on as goodId, and
     * the title and content are what the notification assertions compare.
     */
    private static String extras(String action) {
        return "{\"action\":\"" + action + "\",\"goodid\":\"7\",\"messagetitle\":\"订单消息\",\"messagecontent\":\"您的订单已发货\"}";
    }

    /**
     * Drives MainActivity through every lifecycle step up to postResume with the given intent, so
     * any routing done while the screen starts has happened before nextStarted is checked.
     */
    private ActivityController<MainActivity> main(Intent intent) throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent)
                .create().start().postCreate(null).visible().resume().postResume();
        settle();
        return c;
    }

    @Test
    public void customMessageShowsANotificationWithSoundWhoseTapOpensTheMessages() throws Exception {
        loginDemo();
        // Both pushes land under id 1. The notification read below must carry the second push's
        // action "1", since its tap has to open SystemMessageActivity with type "1".
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, extras("3"));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, extras("1"));   // the second push's tap opens its own screen

        Notification n = shadowOf(notifications).getNotification(1);
        assertEquals("订单消息", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已发货", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("xms1", n.getChannelId());
        // The expected sound URI is built from the package name and the raw resource id, and it is
        // read from channel "xms1" rather than from the notification itself.
        assertEquals("android.resource://com.nordevex.weijsw/" + R.raw.notify_sound,
                notifications.getNotificationChannel("xms1").getSound().toString());

        // getSavedIntent unwraps the PendingIntent, and starting MainActivity with it reproduces a
        // tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity main = main(tap).get();
        Intent next = nextStarted(main);
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void startUploadsTheRegistrationIdAndOpenedPushesRouteByAction() throws Exception {
        loginDemo();
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, extras("3"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras("3"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyReceiver.JPUSH_MESSAGE, opened.getAction());
        // After the opened broadcast, nothing is left posted under id 1.
        assertNull(shadowOf(notifications).getNotification(1));

        ActivityController<MainActivity> c = main(opened);
        // Polls until the member's stored jpushid equals this device's registration id, which
        // proves that starting MainActivity uploaded it.
        waitUntil(() -> JPushInterface.getRegistrationID(app).equals(server.member(memberid()).jpushid));
        assertEquals(EmsMessageActivity.class.getName(), nextStarted(c.get()).getComponent().getClassName());

        // Each pair maps an action to the screen it must open. newIntent delivers the intent to
        // the already running activity, so routing is checked on a repeat delivery too.
        Object[][] routes = {{"2", SystemMessageActivity.class}, {"4", OrderDetailActivity.class}, {"5", MyCouponActivity.class}};
        for (Object[] r : routes) {
            c.newIntent(new Intent(opened).putExtra("action", (String) r[0]));
            Intent next = nextStarted(c.get());
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
            if (r[0].equals("2")) assertEquals("2", next.getStringExtra("type"));
            if (r[0].equals("4")) assertEquals("7", next.getStringExtra("goodId"));
        }
        // An action outside the table, here "9", must start nothing.
        c.newIntent(new Intent(opened).putExtra("action", "9"));
        assertNull(nextStarted(c.get()));
    }

    @Test
    public void messagesAreDroppedWhenLoggedOutOrWithoutExtras() throws Exception {
        loginDemo();
        // An empty extras string gets no notification, even when logged in.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        MyApplication.app.setUserForm(new LoginBean()); // what logging out leaves (UserPresenter.cleanCache)
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, extras("1"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void connectionChangeUploadsTheRegistrationIdAgain() throws Exception {
        loginDemo();
        main(new Intent());   // the start registers the upload with CommonService
        waitUntil(() -> JPushInterface.getRegistrationID(app).equals(server.member(memberid()).jpushid));
        // Blanking the server's jpushid means the later match can only come from a fresh upload.
        server.member(memberid()).jpushid = "";
        // Clears the started-services log so that only services started by the broadcasts below
        // are seen.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        settle();
        // A disconnection (false) starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        settle();
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(CommonService.class.getName(), command.getComponent().getClassName());

        // Robolectric only records started services. The test therefore hands the captured intent
        // to commonService itself, and that call performs the upload awaited next.
        commonService.onStartCommand(command, 0, 1);
        waitUntil(() -> JPushInterface.getRegistrationID(app).equals(server.member(memberid()).jpushid));
    }
}

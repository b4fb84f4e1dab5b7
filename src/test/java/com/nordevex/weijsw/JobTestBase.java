package com.nordevex.weijsw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.service.CommonService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Starts the stand-in API server for each test and points the app at it; helpers shared by the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected StubServer server;
    protected CommonService commonService;

    @Before
    public void startServer() {
        // Each test gets its own server, and its base URL goes into the property the app reads.
        server = StubServer.start(0);
        System.setProperty("weijsw.server", server.baseUrl());
    }

    /** ButterKnife's click debounce is static and re-enabled by a posted runnable: a test that ended before the
     *  looper ran it would leave every @OnClick of the next tests dead. */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so it is set with a null target and holds for every listener.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** The system side of bindService: a bind to CommonService gets the real service's binder. */
    @Before
    public void serveCommonService() {
        commonService = Robolectric.buildService(CommonService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric returns this binder to the app's bindService calls; without it the binding
        // never connects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CommonService.class), commonService.onBind(null));
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test cannot reach a dead
        // URL.
        System.clearProperty("weijsw.server");
        server.stop();
    }

    /** Logs in through the server's password login and stores the user as the app does after a login. */
    protected LoginBean login(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "/index.php?m=Login&a=dologin")
                .post(new FormBody.Builder().add("userphone", phone).add("password", password).build()).build();
        // execute() runs synchronously on the test thread, so the login is done before the user is
        // stored.
        String json = new OkHttpClient().newCall(request).execute().body().string();
        LoginBean bean = new Gson().fromJson(json, LoginBean.class);
        bean.setLoginTime(System.currentTimeMillis()); // as UserPresenter.setUserData stamps it
        // The user is stored both in preferences and in memory, so code reading either one sees
        // the login.
        new SpManager(MyApplication.app).setCommon(BasePresenter.USER_FORM, new Gson().toJson(bean));
        MyApplication.app.setUserForm(bean);
        return bean;
    }

    /** The seeded demo account. */
    protected LoginBean loginDemo() throws Exception {
        return login("13800000000", "123456");
    }

    protected String memberid() {
        return MyApplication.app.getUserForm().getUser().getMemberid();
    }

    /** Runs the main looper until the condition holds: server calls answer on OkHttp's own threads. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds, polling about every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A null result counts as not yet.
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Lets pending server calls finish and their answers reach the screen. */
    protected void settle() throws Exception {
        // 15 rounds of 20 ms give worker threads about 300 ms. The final idle runs whatever the
        // last sleep let them post.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        // setup() makes the activity visible only after resume; startLaidOut is for screens that
        // need layout first.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c.get();
    }

    /** Lays the screen out before onResume, so replies to onResume's calls find the views that layout creates
     *  (MainActivity's coupon check reaches into the home tab's header). */
    protected <T extends Activity> T startLaidOut(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible().resume().postResume().get();
        settle();
        return a;
    }

    protected <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent(MyApplication.app, cls));
    }

    /** The activity that the given one started last. */
    protected Intent nextStarted(Activity activity) {
        // Null when nothing has been started. Robolectric removes the intent it returns, so a
        // repeat call does not give it again.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the view and waits for the screen it opens (some taps ask the server first). */
    protected Intent opens(Activity host, View v) throws Exception {
        v.performClick();
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, which can only capture effectively final
        // locals.
        waitUntil(() -> (next[0] = nextStarted(host)) != null);
        return next[0];
    }

    protected void click(Activity activity, int id) throws Exception {
        View v = activity.findViewById(id);
        // Fails with the resource name rather than throwing a NullPointerException on the click.
        if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        settle();
    }
}

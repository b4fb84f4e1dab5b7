/*
 * Robolectric tests of the session's life across GateActivity, WelcomeActivity, AlertActivity,
 * MainActivity and the personal screens: first-run privacy consent, an expired stored login, log
 * out, the double back press, and the crash handler. State lives in the SpManager keys VERSION,
 * USER_FORM (the login JSON) and USER_PHONE, and in MyApplication's in-memory user form. Tests
 * write these directly to stand for earlier runs, and set the user form to null to stand for a new
 * process. GateActivity picks its next screen after a delay, so tests idle the main looper two
 * seconds before reading its intent.
 */
package com.nordevex.weijsw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.CrashHandler;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.model.LoginBean;
import com.nordevex.weijsw.presenter.BasePresenter;
import com.nordevex.weijsw.ui.GateActivity;
import com.nordevex.weijsw.ui.activity.AlertActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.activity.WelcomeActivity;
import com.nordevex.weijsw.ui.activity.person.PersonInfoActivity;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.ui.login.LoginbyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Consent and start calls, session timed out, log out, exit and crash restart. */
public class SessionTest extends JobTestBase {

    /**
     * Reads and writes the same preferences the app uses, so tests can set up and inspect stored
     * state.
     */
    private final SpManager sp = new SpManager(MyApplication.app);

    private static View me(MainActivity main, int id) {
        // Looks the view up inside the attached PersonFragment. If no such fragment exists, it
        // throws AssertionError rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonFragment) return f.getView().findViewById(id);
        throw new AssertionError("no PersonFragment");
    }

    private MainActivity main() throws Exception {
        return startLaidOut(MainActivity.class, new Intent(MyApplication.app, MainActivity.class));
    }

    private MainActivity mainOnMeTab() throws Exception {
        MainActivity main = main();
        // Clicking `ll_mine` switches to the me tab before its views are read.
        click(main, R.id.ll_mine);
        return main;
    }

    private void assertLoggedOut() {
        // The logged-out state is an empty stored form and a null in-memory user. The phone stays
        // stored.
        assertEquals("", sp.getString(BasePresenter.USER_FORM));
        assertEquals("13800000000", sp.getString("USER_PHONE"));
        assertNull(MyApplication.app.getUserForm().getUser());
    }

    @Test
    public void firstRunPrivacyConsentThenMainStartCalls() throws Exception {
        GateActivity gate = start(GateActivity.class);
        // The gate waits before moving on, so two seconds of looper time pass before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent first = nextStarted(gate);   // a first run goes from the gate to the consent
        assertEquals(WelcomeActivity.class.getName(), first.getComponent().getClassName());
        WelcomeActivity w = start(WelcomeActivity.class, first);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming before the box is ticked gives the read-the-policy toast and leaves the
        // dialog open.
        d.findViewById(R.id.tv_new_ren).performClick(); // not ticked yet
        assertEquals("请先仔细阅读隐私政策", ShadowToast.getTextOfLatestToast());
        // `tv_self` opens the privacy policy in WebViewActivity with its title.
        d.findViewById(R.id.tv_self).performClick();
        Intent web = nextStarted(w);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));

        d.findViewById(R.id.iv_check).performClick();
        d.findViewById(R.id.tv_new_ren).performClick();
        // Once the box is ticked, confirming finishes the welcome screen and stores "1.0.0" as
        // VERSION.
        assertTrue(w.isFinishing());
        assertEquals("1.0.0", sp.getString("VERSION"));
        MainActivity main = startLaidOut(MainActivity.class, nextStarted(w));
        // Both the RenZhengDialog and the coupon view appear only after asynchronous work on the
        // main screen, so each is polled for.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x instanceof RenZhengDialog && x.isShowing()));
        waitUntil(() -> main.findViewById(R.id.iv_coupon).getVisibility() == View.VISIBLE);

        WelcomeActivity again = start(WelcomeActivity.class);
        // VERSION is cleared before declining, so the final check shows that declining does not
        // write it.
        sp.setCommon("VERSION", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick(); // 取消: declines
        assertTrue(again.isFinishing());
        // Declining finishes the welcome screen without starting another.
        assertNull(nextStarted(again));
        assertEquals("", sp.getString("VERSION"));
    }

    @Test
    public void expiredLoginAtStartAsksToLogInAgain() throws Exception {
        sp.setCommon("VERSION", "1.0.0");
        LoginBean bean = loginDemo();
        // The login time is set 31 days back (31 × 86,400,000 ms), which the gate treats as
        // expired.
        bean.setLoginTime(System.currentTimeMillis() - 31 * 86400000L);
        sp.setCommon(BasePresenter.USER_FORM, new Gson().toJson(bean));
        sp.setCommon("USER_PHONE", "13800000000");
        // The in-memory form is nulled so the app must read the stored JSON, as after a restart.
        MyApplication.app.setUserForm(null);

        GateActivity gate = start(GateActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(gate);
        assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
        AlertActivity alert = start(AlertActivity.class, next);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_ren).performClick();
        assertEquals(LoginbyCodeActivity.class.getName(), nextStarted(alert).getComponent().getClassName());
        assertTrue(alert.isFinishing());
        // Confirming the alert opens the code login screen, finishes the alert and leaves the
        // logged-out state.
        assertLoggedOut();
    }

    @Test
    public void logOutFromTheMeTabLastsOverAColdStart() throws Exception {
        sp.setCommon("VERSION", "1.0.0"); // the privacy consent was given
        loginDemo();
        sp.setCommon("USER_PHONE", "13800000000");
        MainActivity main = mainOnMeTab();
        // Waiting for the profile name ensures the me tab has loaded the member before log out is
        // tapped.
        waitUntil(() -> "demo".equals(((TextView) me(main, R.id.tv_name)).getText().toString()));
        me(main, R.id.tv_exit_login).performClick();
        // Two seconds of looper time let the log out finish before the tab is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, me(main, R.id.rl_no_login).getVisibility());
        assertLoggedOut();

        // Nulling the in-memory form stands for a new process, so only stored preferences carry
        // over.
        MyApplication.app.setUserForm(null); // a new process
        assertNull(MyApplication.app.getUserForm());
        GateActivity gate = start(GateActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // VERSION survived, so the gate goes straight to MainActivity with no new consent.
        assertEquals(MainActivity.class.getName(), nextStarted(gate).getComponent().getClassName()); // no consent again
        MainActivity cold = mainOnMeTab();
        assertEquals(View.VISIBLE, me(cold, R.id.rl_no_login).getVisibility());
        // After the cold start the me tab still shows the logged-out panel, so the log out was
        // stored, not just held in memory.
        assertEquals(View.GONE, me(cold, R.id.rl_login).getVisibility());
    }

    @Test
    public void logOutFromPersonalInfo() throws Exception {
        loginDemo();
        sp.setCommon("USER_PHONE", "13800000000");
        MainActivity main = mainOnMeTab();
        me(main, R.id.rl_login).performClick();
        Intent info = nextStarted(main);
        assertEquals(PersonInfoActivity.class.getName(), info.getComponent().getClassName());
        PersonInfoActivity p = start(PersonInfoActivity.class, info);
        // Log out on the info screen finishes that screen with a result code.
        click(p, R.id.tv_exit_login);
        assertTrue(p.isFinishing());
        // Passing that result code back to MainActivity is what switches the me tab to the
        // logged-out panel.
        shadowOf(main).receiveResult(info, shadowOf(p).getResultCode(), null);
        settle();
        assertEquals(View.VISIBLE, me(main, R.id.rl_no_login).getVisibility());
        assertLoggedOut();
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = main();
        Activity other = start(LoginbyCodeActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the press-again toast.
        assertEquals(main.getString(R.string.please_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press finishes MainActivity and also the login screen started separately, so
        // exiting closes other open activities too.
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void crashRestartsTheAppAtTheGate() throws Exception {
        MainActivity main = main();
        boolean[] exited = {false};
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { }); // the system's handler, as a device has
        CrashHandler.getInstance().init(MyApplication.app);
        // The security manager turns `System.exit` into a recorded call plus a SecurityException,
        // so the JVM keeps running. The empty `checkPermission` allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            // Both are reset in `finally` so later tests run without the exit trap or this default
            // handler.
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        // The crash attempted an exit and finished MainActivity.
        assertTrue(exited[0]);
        assertTrue(main.isFinishing());
        AlarmManager alarms = (AlarmManager) MyApplication.app.getSystemService(Context.ALARM_SERVICE);
        // An alarm is scheduled whose pending intent restarts the app at GateActivity.
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(GateActivity.class.getName(), restart.getComponent().getClassName());
    }
}

/*
 * Runs the start gate with a stored login and checks that it forwards to MainActivity with the
 * user restored from storage. Laying out MainActivity afterwards must make the server record a
 * jpushid for that member.
 */
package com.nordevex.weijsw.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.config.SpManager;
import com.nordevex.weijsw.ui.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends JobTestBase {

    private Intent startGate() throws Exception {
        GateActivity gate = start(GateActivity.class);
        // Advancing the main looper clock by two seconds runs the gate's delayed work, after which
        // it has started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted(gate);
    }

    @Test
    public void storedUserReachesMain() throws Exception {
        new SpManager(MyApplication.app).setCommon("VERSION", "1.0.0");
        String id = loginDemo().getUser().getMemberid();
        // Clearing the in-memory user means only the stored login can supply the member id
        // asserted below.
        MyApplication.app.setUserForm(null);

        Intent next = startGate();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, MyApplication.app.getUserForm().getUser().getMemberid());
        startLaidOut(MainActivity.class, next);
        // The jpushid is sent asynchronously after main is laid out, so this waits for it.
        waitUntil(() -> server.member(id).jpushid != null);
    }
}

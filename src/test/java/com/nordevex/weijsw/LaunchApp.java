/*
 * Walks the app's first-run path in one test: the gate screen, the screen it starts, that screen's
 * privacy consent dialog, then the main screen and its four tabs, saving a PNG of each through
 * shot. Each step reads the screen started by the previous one with nextStarted and starts it with
 * that same intent.
 */
package com.nordevex.weijsw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.nordevex.weijsw.ui.GateActivity;
import com.nordevex.weijsw.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the stand-in server, then GateActivity, the privacy consent, and
 * MainActivity with each of its four tabs. A PNG of every screen reached goes to target/screens/.
 * Run it with: mvn -B -ntp test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends JobTestBase {

    @Test
    public void launch() throws Exception {
        GateActivity gate = start(GateActivity.class);
        shot(gate.getWindow().getDecorView(), "1-gate");
        // Advances the main looper clock by two seconds, so delayed posts on it run before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(gate);
        // The next screen's class is loaded by name from the intent and narrowed to Activity. It
        // is started with that intent so its extras carry over.
        Activity welcome = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        shot(consent.getWindow().getDecorView(), "2-privacy-consent");
        // The check box is ticked before the confirm view is tapped; settle then lets the
        // resulting start reach welcome.
        consent.findViewById(R.id.iv_check).performClick();
        consent.findViewById(R.id.tv_new_ren).performClick();
        settle();
        next = nextStarted(welcome);
        MainActivity main = start(MainActivity.class, next);
        // The loop index names the shots, so the files are 3-main-tab0 to 3-main-tab3 in this
        // order.
        int[] tabs = {R.id.ll_home, R.id.ll_jifen, R.id.ll_buy, R.id.ll_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's page scroll
            shot(main.getWindow().getDecorView(), "3-main-tab" + i);
        }
    }

    private void shot(View view, String name) throws Exception {
        // The view must already have a non-zero size from layout, because createBitmap rejects a
        // zero width or height. A repeated name overwrites the earlier PNG.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Robolectric tests of the update flow started from MainActivity: the silent check at start shows
 * an offer dialog, and its update button either goes through the settings dialog and a storage
 * permission request or opens the download dialog fragment, whose progress circle is followed
 * until an install intent for the downloaded package starts. Helpers share the application, the
 * stub server set per test, and the main looper, which update steps by hand while waitUntil and
 * installIntent drain it. Other tests cover a refused connection, a download moved to the
 * background, and the me tab's up-to-date message.
 */
package com.nordevex.weijsw.update;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.service.DownFragment;
import com.nordevex.weijsw.ui.activity.MainActivity;
import com.nordevex.weijsw.ui.dialog.ConfigDialog;
import com.nordevex.weijsw.ui.dialog.RenZhengDialog;
import com.nordevex.weijsw.ui.fragment.PersonFragment;
import com.nordevex.weijsw.utils.Tools;

import net.nordevex.widget.AnimatedCircleLoadingView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;
import java.nio.file.Files;

public class UpdateTest extends JobTestBase {

    /**
     * The shared Robolectric application: permissions are granted on it and started activities are
     * read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearFileProviderRoots() throws Exception {
        // FileProvider keeps its roots in a static cache, which would still point at an earlier test's storage dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection is the only way to reach it; the map is
        // static, so get takes null.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The showing dialog of this class (the home tab's coupon dialogs show at start too). */
    private static <T extends Dialog> T shown(Class<T> cls) {
        // Dismissed dialogs stay in the shown list, hence the isShowing check; the first match is
        // returned, or null when none shows, which callers assert on.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return cls.cast(d);
        return null;
    }

    private void tap(Dialog d, int id) throws Exception {
        // settle follows the click so work it posts has run before the caller looks at toasts or
        // dialogs.
        d.findViewById(id).performClick();
        settle();
    }

    /** Starts MainActivity and waits for the update offer of its silent check. */
    private MainActivity offered() throws Exception {
        MainActivity main = startLaidOut(MainActivity.class, new Intent(app, MainActivity.class));
        waitUntil(() -> shown(RenZhengDialog.class) != null);
        // Checking the title text keeps a RenZhengDialog shown for another reason from passing as
        // the update offer.
        assertEquals("发现新版本", ((TextView) shown(RenZhengDialog.class).findViewById(R.id.tv_ren)).getText().toString());
        return main;
    }

    /** Taps "立即更新" and runs the main looper only until the download dialog is up, before its service connects. */
    private DownFragment update(MainActivity main) {
        shown(RenZhengDialog.class).findViewById(R.id.tv_new_ren).performClick();
        DownFragment down;
        // The tag finds the fragment before its dialog exists, so both must be non-null; after
        // 1000 single tasks a flow that never shows the dialog fails instead of hanging.
        for (int i = 0; (down = (DownFragment) main.getSupportFragmentManager().findFragmentByTag(DownFragment.TAG)) == null
                || down.getDialog() == null; i++) {
            if (i > 1000) fail("no download dialog");
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return down;
    }

    private Intent installIntent() throws Exception {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // getNextStartedActivity consumes each intent, so non-VIEW starts are skipped; the
            // array holds the match because the lambda can only capture effectively final locals.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    private byte[] serverApk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = UpdateTest.class.getResourceAsStream("/stubserver/app.apk")) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        }
        // The expected body is the resource padded with zero bytes up to apkSize; Math.max keeps
        // the resource whole when apkSize is smaller.
        return java.util.Arrays.copyOf(out.toByteArray(), Math.max(out.size(), server.apkSize));
    }

    @Test
    public void newerBuildAtStartIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // 21,474,836 * 100 = 2,147,483,600, just under Integer.MAX_VALUE; at 25,000,000 bytes the
        // product 2,500,000,000 would wrap negative, which the "-" check below catches.
        server.apkSize = 25_000_000; // over 21,474,836 bytes, where bytes read * 100 outgrows an int
        MainActivity main = offered();

        DownFragment down = update(main);
        assertEquals("示例应用", ((TextView) down.getView().findViewById(R.id.title)).getText().toString());
        AnimatedCircleLoadingView circle = down.getView().findViewById(R.id.circle_loading_view);
        StringBuilder shown = new StringBuilder();
        // Each polled value is appended, building a history like " 0% 37% 100%"; polling ends once
        // the latest entry is 100%.
        waitUntil(() -> shown.append(' ').append(circle.getPercent()).toString().endsWith(" 100%"));
        // Any negative percent in the history fails, with the whole history as the message.
        assertFalse(shown.toString(), shown.toString().contains("-"));
        Intent install = installIntent();

        assertEquals("100%", circle.getPercent());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.nordevex.weijsw.fileprovider/weijsw/cgy.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI above names cgy.apk in the root dir; its bytes must equal what the
        // server sent.
        assertArrayEquals(serverApk(), Files.readAllBytes(new File(Tools.getRootDir(), "cgy.apk").toPath()));
        settle();
        // Settling after the install intent lets the fragment remove itself.
        assertFalse(down.isAdded());
    }

    @Test
    public void aDownloadTheNetworkFailsClosesTheDialogAndSaysSo() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity main = offered();
        // Port 0 gets a free port, and closing the socket leaves nothing listening there, so the
        // download aimed at it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("weijsw.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }

        DownFragment down = update(main);
        // The toast is checked only once the failed download has removed its fragment.
        waitUntil(() -> !down.isAdded());
        assertEquals("示例应用下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionTheSettingsDialogAsksFirst() throws Exception {
        MainActivity main = offered();
        // Without the storage permission, the update button opens ConfigDialog rather than the
        // download.
        tap(shown(RenZhengDialog.class), R.id.tv_new_ren);
        Dialog config = shown(ConfigDialog.class);

        // Without ticking iv_check, the first tap only toasts; after ticking, the same button
        // requests the permission.
        tap(config, R.id.tv_new_ren);
        assertEquals("请先仔细阅读隐私政策", ShadowToast.getTextOfLatestToast());
        tap(config, R.id.iv_check);
        tap(config, R.id.tv_new_ren);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Denial toasts and adds no DownFragment; the same request is then answered with a grant,
        // once the shadow also holds the permission, and the download runs to an install intent.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启存储权限，无法下载更新", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DownFragment.TAG));

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        installIntent();
    }

    @Test
    public void closingTheDownloadDialogMovesTheDownloadToTheNotification() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity main = offered();
        // The download keeps going after the dialog is cancelled, and once it has finished no
        // notification remains.
        update(main).getDialog().cancel();

        installIntent();
        assertEquals("示例应用后台下载中...", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void meTabSaysUpToDateWhenTheServerHasNoNewerBuild() throws Exception {
        loginDemo();
        // With version 1 served, the start-up check shows neither the offer nor a toast, as
        // asserted below.
        server.setVersion(1, "示例应用", "修复问题");
        MainActivity main = startLaidOut(MainActivity.class, new Intent(app, MainActivity.class));
        assertNull(shown(RenZhengDialog.class));
        assertNull(ShadowToast.getLatestToast());

        click(main, R.id.ll_mine);
        // The me tab's fragment is found by type, and its check-update row is clicked directly.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PersonFragment) f.getView().findViewById(R.id.rl_check_update).performClick();
        waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}

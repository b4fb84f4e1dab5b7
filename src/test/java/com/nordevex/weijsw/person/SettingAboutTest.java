/*
 * Checks the settings and about screens reached from the me tab. row opens the tab, waits for
 * member data and returns the intent that a row starts; page starts a document screen and reads
 * the address its web view loaded. The settings test toggles push twice against the server and
 * clears a seeded cache file. The about test checks the version text, three document addresses,
 * and the download QR code, which is decoded with ZXing and then saved by a long press.
 */
package com.nordevex.weijsw.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.app.MyApplication;
import com.nordevex.weijsw.ui.activity.person.AboutAllActivity;
import com.nordevex.weijsw.ui.activity.person.SettingActivity;
import com.nordevex.weijsw.ui.activity.person.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (push, cache), about (version, documents, download QR code). */
public class SettingAboutTest extends PersonBase {

    /**
     * Each call lays out a new MainActivity, so the returned intent belongs to that activity's me
     * tab.
     */
    private Intent row(int id) throws Exception {
        View me = meTab();
        waitUntil(() -> "demo".equals(text(me, R.id.tv_name)));
        return opens(main, me.findViewById(id));
    }

    /** The address that the document screen loads. */
    private String page(Intent doc) throws Exception {
        WebViewActivity web = start(WebViewActivity.class, doc);
        // The web view is taken to be the first child of fl_content; its shadow reports the last
        // address loaded.
        return shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.fl_content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void pushIsSwitchedAndTheCacheCleared() throws Exception {
        String id = loginDemo().getUser().getMemberid();
        // A 4096-byte file in the cache directory makes sure the cache label shows a size, which
        // clearing must then remove.
        File junk = new File(MyApplication.app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity set = start(SettingActivity.class, row(R.id.rl_setting));
        ImageView push = set.findViewById(R.id.iv_select);
        // This icon marks push as on; after the first tap the other icon shows and the server has
        // ispush 0.
        assertEquals(R.drawable.ic_select_address, shadowOf(push.getDrawable()).getCreatedFromResId());
        click(set, R.id.iv_select);
        waitUntil(() -> "已关闭推送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.member(id).ispush);
        assertEquals(R.drawable.ic_default_address, shadowOf(push.getDrawable()).getCreatedFromResId());
        click(set, R.id.iv_select);
        waitUntil(() -> "已开启推送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.member(id).ispush);

        // The label must show a size before clearing, so the later change to the no-data text
        // proves that clearing happened.
        assertNotEquals("暂无清理数据", text(set, R.id.tv_cach));
        click(set, R.id.ll_clear);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无清理数据", text(set, R.id.tv_cach));
        assertFalse(junk.exists());
    }

    @Test
    public void aboutShowsVersionDocumentsAndSavesTheDownloadCode() throws Exception {
        loginDemo();
        AboutAllActivity about = start(AboutAllActivity.class, row(R.id.rl_about_our));
        assertEquals("版本号：1.0.0", text(about, R.id.tv_code));
        // Two documents are served from the test server's base address; the privacy page points to
        // a fixed outside host.
        assertEquals(server.baseUrl() + "/html/aboutus.html", page(opens(about, about.findViewById(R.id.ll_company_info))));
        assertEquals(server.baseUrl() + "/html/aboutapp.html", page(opens(about, about.findViewById(R.id.ll_soft_role))));
        assertEquals("http://www.privacy-site.example/html/privacy_agreement.html",
                page(opens(about, about.findViewById(R.id.ll_yin_si))));

        click(about, R.id.ll_share_code);
        // The code dialog is a DialogFragment added under the tag "code".
        DialogFragment code = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("code");
        ImageView qr = code.getView().findViewById(R.id.iv_logo);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied out so that ZXing can decode them; the code must
        // carry the base address plus /app.apk.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals(server.baseUrl() + "/app.apk", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        qr.performLongClick();
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        // A long press saves the image into a weijsw folder under public Pictures, and the folder
        // must hold exactly one file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weijsw");
        assertEquals(1, saved.list().length);
    }
}

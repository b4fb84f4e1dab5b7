/*
 * Bitmap helpers. One re-encodes an image file as JPEG bytes within a size limit; another writes a
 * bitmap as a JPEG into a public Pictures subfolder and tells the media scanner; the last turns
 * any Drawable into a Bitmap.
 */
package com.nordevex.weijsw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩、保存
 */
public class ImageFactory {

    /**
     * 把图片压成 JPEG，质量逐步降低直到不超过 maxKb（最低质量 10）
     */
    public static byte[] compressionImageSize(File file, int maxKb) {
        // The whole file is decoded at full resolution. For an unreadable file decodeFile returns
        // null, and compress below then throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division rounds the size down to whole KB, so up to 1023 bytes over maxKb still
        // passes. Example: maxKb 200 with a 500 KB result at quality 100 retries at 90, 80 and so
        // on. The loop stops at quality 10 even if the output is still larger.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            // reset throws away the previous attempt, so only the last compression is returned.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 保存到系统相册目录并通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Uses the weijsw folder under the shared Pictures directory; if it cannot be created,
        // false is returned before any file is written.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "weijsw");
        if (!appDir.exists() && !appDir.mkdirs()) {
            return false;
        }
        // The file is named after the current millisecond; a second save in the same millisecond
        // overwrites the first file.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The scan runs after try-with-resources has closed the stream, so the scanner sees the
        // finished file.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // receiving a zero or negative size.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}

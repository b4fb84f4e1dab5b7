/*
 * Static helpers in groups: pixel sizes, friendly time text and img src extraction, package info,
 * cache size and clearing, APK install and an external folder, greenDAO sessions by name, QR code
 * bitmaps, and a customer-service hook that only logs. The one shared state is the DaoSession map,
 * guarded by the class lock in getDaoSession. The cache methods share a recursive folder walk and
 * delete.
 */
package com.nordevex.weijsw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nordevex.weijsw.greendao.DaoMaster;
import com.nordevex.weijsw.greendao.DaoSession;
import com.nordevex.weijsw.model.Employee;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Tools {
    private static final String TAG = "Tools";
    /**
     * One DaoSession per database name, kept for the life of the process and touched only inside
     * the synchronized getDaoSession.
     */
    private static final Map<String, DaoSession> sDaoSessions = new HashMap<>();

    /* ---------- 尺寸 ---------- */

    public static int dp2px(int dp) {
        // Uses the system display density rather than a given context's, and adds 0.5 to round.
        // Example: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimen cannot be found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /* ---------- 时间、文本 ---------- */

    /**
     * 友好时间："yyyy-MM-dd HH:mm[:ss]" → 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd"，更早 "yyyy-MM-dd"；
     * 不能解析时原样返回
     */
    public static String isThisTime(String time) {
        // Null gives an empty string rather than null.
        if (time == null) return "";
        Date date;
        try {
            // parse(String) stops after the minutes, so a trailing :ss or other text is ignored. A
            // string that does not match from its start is returned unchanged.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Any other year, earlier or later, gives the full date. A time on the last day of the
        // previous year therefore shows as a full date, not as yesterday.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        // Day-of-year difference within one year; a future time in the same year gives a negative
        // count and falls through to MM-dd. Example: now on day 120 and then on day 119 gives 1,
        // so the result is yesterday plus HH:mm.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return hm;
        if (days == 1) return "昨天 " + hm;
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /** 当前时间戳（秒） */
    public static long getTodayTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** html 中所有 img 标签的 src */
    public static List<String> getImgSrc(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) return list;
        // Captures the src value, quoted or unquoted, up to the next quote, whitespace or >, in
        // any letter case. Example: <IMG class=a src='x.png'> yields x.png.
        Matcher m = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /* ---------- 应用信息 ---------- */

    private static PackageInfo packageInfo(Context context) {
        // A missing package maps to null, which both callers turn into a default.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string when the package info or its versionName is absent.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    public static boolean isDebugGable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /* ---------- 缓存 ---------- */

    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache is added only when storage is mounted; getFolderSize treats a null
        // directory as 0.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Only the contents are deleted; both cache directories themselves remain.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as 0, so an absent external cache adds nothing.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for a directory it cannot read, which then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    /** 删除目录里的内容（保留目录本身） */
    private static void deleteDir(File dir) {
        // A null directory, or one that cannot be listed, is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // A directory is emptied before its own delete, because delete fails on a non-empty
            // directory; failed deletes are ignored.
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1536 bytes gives 1.50KB; 5,000,000 bytes is 4882.8 KB, over 1024, so it is
        // divided again to 4.77MB. TB is the largest unit.
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[i]);
    }

    /* ---------- 安装、文件 ---------- */

    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24, file Uris cannot be shared with other apps, so a FileProvider content Uri
        // with authority package name plus .fileprovider is used and read permission is granted.
        // Older versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // provider.MyFileProvider
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the installer.
        context.startActivity(intent);
    }

    /** 应用在外部存储的根目录（下载的安装包等） */
    public static File getRootDir() {
        // If mkdirs fails, the returned File may still not exist.
        File dir = new File(Environment.getExternalStorageDirectory(), "weijsw");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /* ---------- 数据库 ---------- */

    public static synchronized DaoSession getDaoSession(Context context, String dbName) {
        // The first call for a name opens a writable database through DevOpenHelper with the
        // application context; later calls return the cached session.
        DaoSession session = sDaoSessions.get(dbName);
        if (session == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), dbName);
            session = new DaoMaster(helper.getWritableDb()).newSession();
            sDaoSessions.put(dbName, session);
        }
        return session;
    }

    /* ---------- 二维码 ---------- */

    /**
     * 生成二维码，logo 不为空时画在中间（边长为二维码的 1/5）
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // Hints are UTF-8 text, error correction level H so the logo in the center can cover part
        // of the code, and a quiet zone of 1 module.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Each set matrix cell becomes opaque black and every other cell opaque white, stored row
        // by row at y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, so it is copied to a mutable one
            // before the Canvas draws on it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Example: a 500 by 500 code gets a 100 px logo square spanning 200 to 300 on both
            // axes.
            int w = width / 5, h = height / 5;
            int left = (width - w) / 2, top = (height - h) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        }
        return bitmap;
    }

    /* ---------- 客服 ---------- */

    /**
     * 登录后把用户信息交给客服（七鱼）；客服库这里不提供用户信息接口，只记日志
     */
    public static void openServiceActivity(Activity activity, Employee employee) {
        // Only logs the member id, or null when there is no employee; nothing else is passed on.
        Log.i(TAG, "service user: " + (employee == null ? null : employee.getMemberid()));
    }
}

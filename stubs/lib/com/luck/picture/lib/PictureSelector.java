// Stand-in for PictureSelector (com.luck.picture.lib): this API is not served here (the served one is a different, androidx API).
// obtainMultipleResult reads the picker's answer: a LocalMedia list in PictureConfig.EXTRA_RESULT_SELECTION, content
// or file Uris (getData() / ClipData), or the camera's thumbnail Bitmap ("data"). A content Uri or a Bitmap is copied
// into the app's cache dir; every LocalMedia comes back with path, cutPath and compressPath set to a readable file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION;

public final class PictureSelector {
    /** The application, kept by create(): obtainMultipleResult gets only the Intent but must copy content Uris. */
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here, so the system picker is always asked for images, while the
     * library's gallery shows the media kind that mimeType names.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    /**
     * mimeType is ignored here too, so the camera always takes a still photo, while the library
     * records video for a video mimeType.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<LocalMedia> given = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (given != null) {
            result.addAll(given);
        } else if (data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, toFile(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            add(result, toFile(data.getData()));
        } else if (data.getParcelableExtra("data") instanceof Bitmap && sAppContext != null) {
            try {
                File file = File.createTempFile("picture", ".jpg", sAppContext.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                add(result, file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (LocalMedia media : result) {
            if (media.getCutPath() == null) {
                media.setCutPath(media.getPath());
            }
            if (media.getCompressPath() == null) {
                media.setCompressPath(media.getPath());
            }
        }
        return result;
    }

    private static void add(List<LocalMedia> result, String path) {
        if (path != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            result.add(media);
        }
    }

    /** A file path for the Uri: its own for a file Uri, else a copy of its content in the cache dir. */
    private static String toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return null;
        }
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = File.createTempFile("picture", ".jpg", sAppContext.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

// Stand-in for RichText (com.zzhoujay.richtext): the library is not served by any registry here.
// initCacheDir makes the folder kept for rich-text images; recycle has nothing to release, as nothing is loaded here.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {
    private RichText() {
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists() && !dir.mkdirs()) {
            android.util.Log.w("RichText", "cannot create " + dir);
        }
    }

    public static void recycle() {
    }
}

// Stand-in for PictureSelector (com.luck.picture.lib): this API is not served here (the served one is a different, androidx API).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}

// Stand-in for PictureSelector (com.luck.picture.lib): this API is not served here (the served one is a different, androidx API).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Result extra: an ArrayList of LocalMedia (read by PictureSelector.obtainMultipleResult). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}

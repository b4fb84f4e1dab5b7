// Stand-in for GPreview (com.previewlibrary): the library is not served by any registry here.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One image to preview: its address, the thumbnail's bounds on screen, and a video address if any. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}

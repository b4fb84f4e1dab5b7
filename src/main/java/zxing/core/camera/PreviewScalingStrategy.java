package zxing.core.camera;

import android.graphics.Rect;

import zxing.core.Size;

/**
 * Rates preview sizes against a desired size and places the preview within the viewfinder.
 */
public abstract class PreviewScalingStrategy {

    /**
     * A higher score marks a better match; 0 is the worst.
     */
    protected abstract float getScore(Size size, Size desired);

    /**
     * Gives the rectangle that a preview of previewSize should take within a viewfinder of
     * viewfinderSize.
     */
    public abstract Rect scalePreview(Size previewSize, Size viewfinderSize);
}

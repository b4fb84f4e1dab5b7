/*
 * Preview scaling strategy that stretches the preview to fill the whole viewfinder. It scores
 * candidate preview sizes by how close their size and aspect ratio are to the desired size.
 */
package zxing.core.camera;

import android.graphics.Rect;

import zxing.core.Size;

public class FitXYStrategy extends  PreviewScalingStrategy {
    private static final String TAG = FitXYStrategy.class.getSimpleName();

    /**
     * Folds ratios below 1 onto their reciprocal, so 0.5 and 2 count as the same mismatch.
     */
    private static float absRatio(float ratio) {
        if (ratio < 1f) {
            return 1f / ratio;
        } else {
            return ratio;
        }
    }

    @Override
    protected float getScore(Size size, Size desired) {
        float score = 0;
        // A non-positive width or height gets the lowest score, 0.
        if (size.width <= 0 || size.height <= 0) {
            return 0f;
        } else {
            float scaleX = absRatio((float) size.width / (float) desired.width);
            float scaleY = absRatio((float) size.height / (float) desired.height);

            float scaleScore = 1f / scaleX / scaleY;

            float previewRatio = (float) size.width / (float) size.height;
            float desiredRatio = (float) desired.width / (float) desired.height;
            float ratioScore =  absRatio(previewRatio / desiredRatio);
            // Cubing gives aspect mismatch more weight than scale mismatch. Example: 1280x720
            // against 1920x1080 has scale factors of 1.5 each, so scaleScore is 0.444; the ratios
            // match, so ratioScore3 is 1 and the score is 0.444.
            float ratioScore3 = 1f / ratioScore / ratioScore / ratioScore;

            score = scaleScore * ratioScore3;

        }
        return score;
    }

    @Override
    public Rect scalePreview(Size previewSize, Size viewfinderSize) {
        // previewSize is ignored; the rect always spans the full viewfinder, so the image is
        // stretched when the aspect ratios differ.
        return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
    }
}

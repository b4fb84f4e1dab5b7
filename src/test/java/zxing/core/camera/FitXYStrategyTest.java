/*
 * Checks FitXYStrategy under Robolectric: an exact size scores 1, a same-aspect size scores its
 * area ratio (640x480 is 0.25 of 1280x960), a zero side scores 0, and scalePreview stretches
 * 640x480 to the 1080 viewfinder height.
 */
package zxing.core.camera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zxing.core.Size;

@RunWith(RobolectricTestRunner.class)
public class FitXYStrategyTest {

    @Test
    public void scoresFavourTheDesiredSizeAndAspectAndScaleFillsTheViewfinder() {
        FitXYStrategy strategy = new FitXYStrategy();
        Size desired = new Size(1280, 960);

        assertEquals(1f, strategy.getScore(new Size(1280, 960), desired), 1e-6);
        assertEquals(0.25f, strategy.getScore(new Size(640, 480), desired), 1e-6);
        assertEquals(0f, strategy.getScore(new Size(0, 480), desired), 0f);
        float wrongAspect = strategy.getScore(new Size(1280, 720), desired);
        // 16:9 against 4:3 is a factor of 4/3, and the expected score is the 0.75 area ratio
        // divided by that factor cubed, about 0.316.
        assertEquals(0.75f / (4f / 3f * 4f / 3f * 4f / 3f), wrongAspect, 1e-4);
        assertEquals(1080, strategy.scalePreview(new Size(640, 480), new Size(1920, 1080)).height());
    }
}

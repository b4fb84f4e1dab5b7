/*
 * Receives camera preview frames wrapped as SourceData.
 */
package zxing.core.camera;

import zxing.core.SourceData;

public interface PreviewCallback {
    void onPreview(SourceData sourceData);
}

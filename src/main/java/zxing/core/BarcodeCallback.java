/*
 * Receives decoded barcode results and the candidate result points found while scanning.
 */
package zxing.core;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface BarcodeCallback {

    void barcodeResult(BarcodeResult result);

    void possibleResultPoints(List<ResultPoint> resultPoints);
}

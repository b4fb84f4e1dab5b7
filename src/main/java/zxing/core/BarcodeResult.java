package zxing.core;

/**
 * A decoded barcode, as handed to BarcodeCallback.
 */
public class BarcodeResult {
}

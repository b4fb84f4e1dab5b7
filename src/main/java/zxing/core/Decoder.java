package zxing.core;

/**
 * A barcode decoder, as made by DecoderFactory.
 */
public class Decoder {
}

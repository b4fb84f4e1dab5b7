/*
 * Builds a Decoder configured from a map of ZXing decode hints.
 */
package zxing.core;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface DecoderFactory {
    Decoder createDecoder(Map<DecodeHintType, ?> hints);
}

package zxing.core;

/**
 * A camera preview frame, as handed to PreviewCallback.
 */
public class SourceData {
}

package zxing.core;

/**
 * Implement to receive the new rotation value when the device rotates.
 */
public interface RotationCallback {
    /**
     * Callback for when the rotation of the device changes.
     */
    void onRotationChanged(int rotation);
}

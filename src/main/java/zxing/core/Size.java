package zxing.core;

/**
 * A width and height in pixels, e.g. a camera preview size or a viewfinder size.
 */
public class Size {
    public final int width;
    public final int height;

    /**
     * Stores both values as given; zero or negative sizes are not rejected.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Holds an image's declared size and label with a bitmap assigned later; the third constructor
 * argument is not kept.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageAsset {
    public final int height;
    public Bitmap bitmap;
    public final String label;
    public final int width;

    public ImageAsset(int width, int height, String str, String label) {
        this.width = width;
        this.height = height;
        this.label = label;
    }
}

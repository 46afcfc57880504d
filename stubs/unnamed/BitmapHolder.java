/*
 * Stand-in for Compose's AndroidImageBitmap (internal in ui-graphics) as the copied canvas/draw
 * code types its images: the platform Bitmap it wraps, in `bitmap`.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * Mutable holder grouping a Bitmap, a Canvas and a float scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas {
    public Bitmap bitmap;
    public Canvas canvas;
    public float scale;
}

/*
 * Stand-in for Compose's AndroidCanvas_androidKt class init as the copied draw code reads it: the shared empty
 * platform canvas (EmptyCanvas) an AndroidCanvas starts with, under both names its readers use.
 */
package unnamed;

import android.graphics.Canvas;

public final class CanvasUtils {
    public static final Canvas canvas = new Canvas();
    public static final Canvas EMPTY_CANVAS = canvas;

    private CanvasUtils() {
    }
}

/*
 * Stands in for Compose's Rect.roundToIntRect() (IntRectKt) over the copied FloatRect / IntRectBounds (IntRect)
 * pair: each edge rounded to the nearest pixel.
 */
package unnamed;

public final class FloatRectUtils {
    private FloatRectUtils() {
    }

    public static IntRectBounds toPadding(FloatRect rect) {
        return new IntRectBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }
}

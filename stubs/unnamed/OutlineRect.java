/*
 * Stand-in for Compose's Outline.Rectangle (the copied Outline is JsonKindUtil): rect is the outline.
 */
package unnamed;

public final class OutlineRect extends JsonKindUtil {
    public final FloatRect rect;

    public OutlineRect(FloatRect rect) {
        this.rect = rect;
    }

    @Override
    public FloatRect getKind() {
        return rect;
    }

    /** The rectangle (0, 0, width, height) of a packed size (width high, height low float bits). */
    public static FloatRect boundsOf(long size) {
        return new FloatRect(0.0F, 0.0F, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
    }
}

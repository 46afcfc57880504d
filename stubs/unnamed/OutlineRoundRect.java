/*
 * Stand-in for Compose's Outline.Rounded (the copied Outline is JsonKindUtil): roundRect is the
 * outline, a rectangle with one corner radius (Path2.addRoundRect adds it to a path).
 */
package unnamed;

public final class OutlineRoundRect extends JsonKindUtil {
    /** A rectangle whose corners are rounded by radius. */
    public static final class Rounded {
        public final FloatRect bounds;
        public final float radius;

        public Rounded(FloatRect bounds, float radius) {
            this.bounds = bounds;
            this.radius = radius;
        }
    }

    public final Rounded roundRect;

    public OutlineRoundRect(Rounded roundRect) {
        this.roundRect = roundRect;
    }

    @Override
    public FloatRect getKind() {
        return roundRect.bounds;
    }
}

/*
 * Immutable pairing of a width and a Brush. Equality compares the width through
 * DpValue.equalsFloat and the brush with equals, the hash is Float.hashCode(width) * 31 plus the
 * brush hash, and toString formats the width through DpValue.
 */
package unnamed;

public final class BorderStroke {
    public final float width;
    public final Brush brush;

    public BorderStroke(float width, Brush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof BorderStroke) {
            BorderStroke stroke = (BorderStroke) obj;
            return DpValue.equalsFloat(this.width, stroke.width)
                    && this.brush.equals(stroke.brush);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return ((Float.hashCode(this.width) * 31) + this.brush.hashCode());
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + DpValue.toStringValue(this.width) + ", brush=" + this.brush + ")";
    }
}

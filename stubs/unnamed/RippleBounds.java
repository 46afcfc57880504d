/*
 * Stand-in for the configuration of the copied material ripple node (RippleNode.resolveRippleBounds): radius
 * in dp (NaN = cover the bounds), centered (bounded ripple: 10dp extra radius), the shape, the colour source and
 * the state alphas (Compose's RippleAlpha).
 */
package unnamed;

import androidx.compose.material.ripple.RippleAlpha;

import java.util.Objects;

public final class RippleBounds {
    /** The ripple colour as a packed Compose Color (Compose's ColorProducer). */
    public interface ColorSource {
        long getColor();
    }

    public final float radius;
    public final boolean centered;
    public final Object shape;
    public final ColorSource color;
    public final RippleAlpha size;

    public RippleBounds(float radius, boolean centered, Object shape, ColorSource color, RippleAlpha size) {
        this.radius = radius;
        this.centered = centered;
        this.shape = shape;
        this.color = color;
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RippleBounds)) {
            return false;
        }
        RippleBounds o = (RippleBounds) other;
        return Float.compare(radius, o.radius) == 0 && centered == o.centered && Objects.equals(shape, o.shape)
                && Objects.equals(color, o.color) && Objects.equals(size, o.size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, centered, shape, color, size);
    }
}

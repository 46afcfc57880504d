/*
 * Immutable value object bundling colors, typography, shapes and motion for a theme. Two instances
 * are equal only if both are exactly Values and all four fields compare equal through
 * DebugLog.areEqual. hashCode and toString use the same four fields in the same order.
 */
package unnamed;

public final class Values {
    public final Palette colorScheme;
    public final TypeScale typography;
    public final ShapeSet shapes;
    public final MotionSpec motionScheme;

    public Values(Palette colorScheme, TypeScale typography, ShapeSet shapes, MotionSpec motionScheme) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
        this.motionScheme = motionScheme;
        int defaults = ThemeConstants.DEFAULT;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && Values.class == other.getClass()) {
            Values that = (Values)other;
            if (!DebugLog.areEqual(this.colorScheme, that.colorScheme)) {
                return false;
            } else if (!DebugLog.areEqual(this.typography, that.typography)) {
                return false;
            } else if (!DebugLog.areEqual(this.shapes, that.shapes)) {
                return false;
            } else {
                return DebugLog.areEqual(this.motionScheme, that.motionScheme);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Computes ((c*31 + t)*31 + s)*31 + m from the field hashes. For hashes 1, 2, 3 and 4 this
        // is ((31+2)*31+3)*31+4 = 31810. A null field throws NullPointerException here.
        final int hash = this.colorScheme.hashCode() * 31;
        return ((hash + this.typography.hashCode()) * 31 + this.shapes.hashCode()) * 31 + this.motionScheme.hashCode();
    }

    public final String toString() {
        return "Values(colorScheme=" + this.colorScheme + ", typography=" + this.typography + ", shapes=" + this.shapes + ", motionScheme=" + this.motionScheme + ')';
    }
}

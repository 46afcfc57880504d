/*
 * Places a menu vertically against its anchor by lining up a point that anchorAlignment picks
 * within the anchor's height with a point that menuAlignment picks within the menu's height.
 */
package unnamed;

public final class VerticalMenuPositioner implements VerticalPosition {
    public final VerticalBias anchorAlignment;
    public final VerticalBias menuAlignment;

    public VerticalMenuPositioner(VerticalBias menuAlignment, VerticalBias anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VerticalMenuPositioner) {
                VerticalMenuPositioner other = (VerticalMenuPositioner) obj;
                if (this.menuAlignment.equals(other.menuAlignment) && this.anchorAlignment.equals(other.anchorAlignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the same two alignments that equals compares, using their bias values and the
        // usual 31 multiplier.
        return Float.hashCode(this.anchorAlignment.bias) + (Float.hashCode(this.menuAlignment.bias) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Vertical(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ')';
    }

    @Override // unnamed.VerticalPosition
    public final int getMenuContentOffset(IntBounds anchorBounds, long j, int i) {
        // The result is the anchor top plus the anchor-side offset, minus the menu-side offset
        // computed over i, so the chosen menu point lands on the chosen anchor point.
        return anchorBounds.top + this.anchorAlignment.align(0, anchorBounds.getHeight()) + (-this.menuAlignment.align(0, i));
    }
}

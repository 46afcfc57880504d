/*
 * Stand-in for material3's private MenuPosition window-edge rules (topToWindowTop / bottomToWindowBottom):
 * the popup sticks to the window's top or bottom edge, margin 0.
 */
package unnamed;

public final class VerticalEdgeAlignment implements VerticalAlignment {
    public final boolean bottom;

    public VerticalEdgeAlignment(boolean bottom) {
        this.bottom = bottom;
    }

    @Override
    public int position(IntRect anchorBounds, long windowSize, int popupHeight) {
        return bottom ? (int) (windowSize & 0xffffffffL) - popupHeight : 0;
    }
}

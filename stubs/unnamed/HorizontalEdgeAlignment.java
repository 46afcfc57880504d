/*
 * Stand-in for material3's private MenuPosition window-edge rules (leftToWindowLeft / rightToWindowRight):
 * the popup sticks to the window's left or right edge, margin 0.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalEdgeAlignment implements HorizontalAlignment {
    public final boolean right;

    public HorizontalEdgeAlignment(boolean right) {
        this.right = right;
    }

    @Override
    public int position(IntRect anchorBounds, long windowSize, int popupWidth, LayoutDirection layoutDirection) {
        return right ? (int) (windowSize >> 32) - popupWidth : 0;
    }
}

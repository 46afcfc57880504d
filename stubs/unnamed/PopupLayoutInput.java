/*
 * Stand-in for the arguments material3's private DropdownMenuPositionProvider.calculatePosition works on:
 * the anchor's bounds, the window size and the popup size (packed width << 32 | height), the layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PopupLayoutInput {
    public final IntRect anchorBounds;
    public final long windowSize;
    public final long popupSize;
    public final LayoutDirection direction;

    public PopupLayoutInput(IntRect anchorBounds, long windowSize, long popupSize, LayoutDirection direction) {
        this.anchorBounds = anchorBounds;
        this.windowSize = windowSize;
        this.popupSize = popupSize;
        this.direction = direction;
    }
}

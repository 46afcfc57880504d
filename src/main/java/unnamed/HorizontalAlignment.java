/*
 * A horizontal placement rule of a dropdown popup (material3's MenuPosition.Horizontal): the popup's x from the
 * anchor's bounds, the window size (packed width << 32 | height), the popup's width and the layout direction.
 * IndexedFunction kind 5 tries the candidates of PopupAlignments in order.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface HorizontalAlignment {
    int position(IntRect anchorBounds, long windowSize, int popupWidth, LayoutDirection layoutDirection);
}

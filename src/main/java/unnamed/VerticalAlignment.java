/*
 * A vertical placement rule of a dropdown popup (material3's MenuPosition.Vertical): the popup's y from the
 * anchor's bounds, the window size (packed width << 32 | height) and the popup's height.
 * IndexedFunction kind 6 tries the candidates of PopupAlignments in order.
 */
package unnamed;

public interface VerticalAlignment {
    int position(IntRect anchorBounds, long windowSize, int popupHeight);
}

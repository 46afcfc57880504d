/*
 * Stand-in for material3's private MenuPosition rules as DropdownMenuPositionProvider tries them (margin 0):
 * x: CENTER = start to anchor start, TOP = end to anchor end, then LEFT/RIGHT = the window edge on the anchor's side;
 * y: BOTTOM = top to anchor bottom, MIDDLE = bottom to anchor top, CENTER_Y = centre on anchor top,
 * then TOP_HALF/BOTTOM_HALF = the window's top or bottom edge.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PopupAlignments {
    public static final HorizontalAlignment CENTER = (anchor, window, width, direction) ->
            direction == LayoutDirection.Ltr ? anchor.left : anchor.right - width;
    public static final HorizontalAlignment TOP = (anchor, window, width, direction) ->
            direction == LayoutDirection.Ltr ? anchor.right - width : anchor.left;
    public static final HorizontalEdgeAlignment LEFT = new HorizontalEdgeAlignment(false);
    public static final HorizontalEdgeAlignment RIGHT = new HorizontalEdgeAlignment(true);
    public static final VerticalAlignment BOTTOM = (anchor, window, height) -> anchor.bottom;
    public static final VerticalAlignment MIDDLE = (anchor, window, height) -> anchor.top - height;
    public static final VerticalAlignment CENTER_Y = (anchor, window, height) -> anchor.top - height / 2;
    public static final VerticalEdgeAlignment TOP_HALF = new VerticalEdgeAlignment(false);
    public static final VerticalEdgeAlignment BOTTOM_HALF = new VerticalEdgeAlignment(true);

    private PopupAlignments() {
    }
}

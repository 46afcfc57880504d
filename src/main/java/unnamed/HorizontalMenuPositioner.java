package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Computes a menu's horizontal pixel position by lining up an alignment point on the anchor with
 * the matching point on the menu. Both points are resolved for the given layout direction.
 */
public final class HorizontalMenuPositioner implements MenuHorizontalPosition {

    public final AlignmentValue menuAlignment;
    public final AlignmentValue anchorAlignment;

    public HorizontalMenuPositioner(AlignmentValue menuAlignment, AlignmentValue anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HorizontalMenuPositioner)) return false;
        HorizontalMenuPositioner that = (HorizontalMenuPositioner) o;
        return menuAlignment.equals(that.menuAlignment) && anchorAlignment.equals(that.anchorAlignment);
    }

    @Override
    public final int hashCode() {
        // Mixes the two float alignment values with the multiplier 31, first for the menu
        // alignment and then for the anchor alignment.
        int h = Float.hashCode(menuAlignment.value) * 31;
        return h + Float.hashCode(anchorAlignment.value);
    }

    @Override
    public final String toString() {
        return "Horizontal(menuAlignment=" + menuAlignment + ", anchorAlignment=" + anchorAlignment + ")";
    }

    @Override
    public final int calculatePosition(PixelBounds anchorBounds, long availableSpace, int menuWidth, LayoutDirection direction) {
        // Worked example: the anchor has left 100 and width 40, and its alignment gives 20. The
        // menu is 60 wide, and its alignment gives 30. The result is 100 + 20 - 30 = 90.
        int anchorAlign = anchorAlignment.align(0, anchorBounds.getWidth(), direction);
        // This is negated so that the menu's own alignment point, and not its left edge, lands on
        // the anchor's point.
        int menuAlign = -(menuAlignment.align(0, menuWidth, direction));
        return anchorBounds.left + anchorAlign + menuAlign;
    }
}

/*
 * A Density that also reports a ColorScheme2 layout direction and a collapsed flag.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface LayoutDirectionHolder extends Density {
    androidx.compose.ui.unit.LayoutDirection getLayoutDirection();

    boolean isCollapsed();
}

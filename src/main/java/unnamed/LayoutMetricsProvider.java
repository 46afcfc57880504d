/*
 * Getter contract for a ColorScheme2, a Density and a long duration.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutMetricsProvider {
    LayoutDirection getLayoutDirection();

    Density getLayoutInfo();

    long getDuration();
}

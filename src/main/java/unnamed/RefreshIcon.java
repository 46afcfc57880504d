/*
 * The process-wide cache of the Filled.Refresh icon (Material Icons' lazily built vector): built on first use
 * by DailySummaryContentLambda's menu and reused afterwards.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class RefreshIcon {
    public static ImageVector icon;

    private RefreshIcon() {
    }
}

/*
 * Immutable bundle of a text layout, its change metrics and a maximum line count, set once at
 * construction.
 */
package unnamed;

import androidx.compose.ui.text.android.TextLayout;

public final class LayoutInfoHolder {
    public final TextLayout layout;
    public final ChangeEvent metrics;
    public final int maxLines;

    public LayoutInfoHolder(TextLayout layout, ChangeEvent metrics, int maxLines) {
        this.layout = layout;
        this.metrics = metrics;
        this.maxLines = maxLines;
    }
}

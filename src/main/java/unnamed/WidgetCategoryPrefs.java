/*
 * A widget's size options read from its options Bundle (the WidgetSize reading), with the grid
 * cell counts under the names the widget updaters store: columnCount and rowCount.
 */
package unnamed;

import android.os.Bundle;

public final class WidgetCategoryPrefs extends WidgetSize {
    public final int columnCount;
    public final int rowCount;

    public WidgetCategoryPrefs(final Bundle widgetOptions) {
        super(widgetOptions);
        this.columnCount = cellWidth;
        this.rowCount = cellHeight;
    }
}

/*
 * Adds title, value and description text views to BarDataSource; the int is passed unchanged.
 */
package unnamed;

import android.widget.TextView;

public final class ChartSummaryViewHolder extends BarDataSource {
    public TextView descView;
    public TextView titleView;
    public TextView valueView;

    public ChartSummaryViewHolder(int i) {
        super(i);
    }
}

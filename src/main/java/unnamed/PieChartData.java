/*
 * The slices of the category pie chart (UsageLogCategoryViewFrg): the categories of an EntryTable
 * in the legend's order (sortedEntries(true)), each a share of the table's total time, coloured by
 * category id like the legend (ChartColorPalette). PieChartView reads it as its AppUtils2 source:
 * getRowCount = slice count, getItemWeight(i) = fraction, getColumnSpan(i) = colour, getSpanCount =
 * slice count (asked once before drawing).
 */
package unnamed;

import android.content.Context;

public final class PieChartData extends AppUtils2 {
    public final StorageUsage[] slices;
    public final long total;
    public final ChartColorPalette palette;

    public PieChartData(Context context, EntryTable table) {
        this.slices = table.sortedEntries(true);
        this.total = table.totalBytes();
        this.palette = new ChartColorPalette(context);
    }

    @Override
    public int getSpanCount() {
        return slices.length;
    }

    @Override
    public int getRowCount() {
        return slices.length;
    }

    @Override
    public int getColumnSpan(int index) {
        return palette.getColor(slices[index].type);
    }

    @Override
    public float getItemWeight(int index) {
        return total <= 0 ? 0f : (float) slices[index].bytes / total;
    }
}

/*
 * Supplies a segmented storage chart from an EntryTable. The total bytes and the entries sorted
 * with argument true are captured once, at construction. Each entry's share of that total becomes
 * its weight, and its type picks a color from ColorPalette.
 */
package unnamed;

import android.content.Context;

public final class SegmentedDataProvider extends AppUtils2 {
    public final long total;
    public final StorageUsage[] entries;
    public final ColorPalette colors;

    public SegmentedDataProvider(Context context, EntryTable entries) {
        this.total = entries.totalBytes();
        this.entries = entries.sortedEntries(true);
        this.colors = new ColorPalette(context);
    }

    @Override
    public final int getColumnSpan(int i) {
        int i2 = -1;
        StorageUsage[] storageUsageArr = this.entries;
        if (storageUsageArr != null && i >= 0 && i < storageUsageArr.length) {
            i2 = storageUsageArr[i].type;
        }
        return this.colors.getColor(i2);
    }

    @Override
    public final float getItemWeight(int index) {
        StorageUsage[] storageUsageArr = this.entries;
        if (storageUsageArr == null) {
            return 0.0f;
        }
        StorageUsage dataSize = storageUsageArr[index];
        long j = dataSize.bytes;
        long j2 = this.total;
        return ((float) j) / ((float) j2);
    }

    @Override
    public final int getRowCount() {
        StorageUsage[] storageUsageArr = this.entries;
        if (storageUsageArr == null) {
            return 0;
        }
        return storageUsageArr.length;
    }

    @Override
    public final int getSpanCount() {
        return this.entries == null ? -1 : 0;
    }
}

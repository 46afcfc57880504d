/*
 * Feeds a bar chart from the CategoryStats of one of three owners, chosen by kind in the
 * constructor: 0 for ChartViewModel, 1 for UsageChartFragment, 2 for CategoryUsageFragment.
 * loadKeys copies the owner's stats keys into keys, and getCount and getItemId read only that
 * list, so they reflect the stats as of the last loadKeys. getIndexFor and getFloatValue go
 * straight to the owner's indexLookup and categoryStats instead.
 */
package unnamed;

import android.util.SparseLongArray;

import java.util.ArrayList;

public final class SparseKeyList extends BarDataSource {
    /**
     * Fixed at construction and matches the runtime type of source, since every switch casts
     * source according to it.
     */
    public final int kind;
    public final LazyPagerFragment source;
    public final java.util.ArrayList<Integer> keys;

    public SparseKeyList(UsageChartFragment usageChartFragment) {
        super(3);
        kind = 1;
        source = usageChartFragment;
        keys = new ArrayList<Integer>();
    }

    public SparseKeyList(ChartViewModel chartViewModel) {
        super(3);
        kind = 0;
        source = chartViewModel;
        keys = new ArrayList<Integer>();
    }

    public SparseKeyList(CategoryUsageFragment categoryUsageFragment) {
        super(3);
        kind = 2;
        source = categoryUsageFragment;
        keys = new ArrayList<Integer>();
    }

    @Override
    public final long getItemId(int index) {
        // Every branch reads keys the same way; an index outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return switch (kind) {
            case 1 -> keys.get(index);
            case 2 -> keys.get(index);
            default -> keys.get(index);
        };
    }

    @Override
    public final int getCount() {
        return switch (kind) {
            case 1 -> keys.size();
            case 2 -> keys.size();
            default -> keys.size();
        };
    }

    @Override
    public final int getIndexFor(long key) {
        return switch (kind) {
            // The long key is narrowed with an int cast, so only its low 32 bits reach indexOf.
            case 1 -> ((KeyIndexer) ((UsageChartFragment) source).indexLookup.getValue()).indexOf((int) key);
            case 2 -> ((KeyIndexer) ((CategoryUsageFragment) source).indexLookup.getValue()).indexOf((int) key);
            default -> ((KeyIndexer) ((ChartViewModel) source).indexLookup.getValue()).indexOf((int) key);
        };
    }

    @Override
    public final void loadKeys() {
        ArrayList<Integer> itemIds;
        switch (kind) {
            case 0:
                ChartViewModel chartViewModel = (ChartViewModel) source;
                itemIds = keys;
                // Clearing first keeps repeated loads from duplicating keys. With null stats the
                // list stays empty and getCount returns 0.
                itemIds.clear();
                CategoryStats categoryStats = chartViewModel.categoryStats;
                if (categoryStats != null) {
                    SparseLongArray values = categoryStats.values;
                    int valueCount = values.size();
                    // SparseLongArray keeps its keys in ascending order, so keys ends up
                    // ascending: stats keys -2, -1, 0 and 5 give [-1, 0, 5].
                    for (int i = 0; i < valueCount; i++) {
                        int key = values.keyAt(i);
                        values.valueAt(i);
                        // keys below -1 are skipped
                        if (key >= -1) {
                            itemIds.add(Integer.valueOf(key));
                        }
                    }
                }
                return;
            // Same rebuild as case 0, reading UsageChartFragment's stats.
            case 1:
                UsageChartFragment usageChartFragment = (UsageChartFragment) source;
                itemIds = keys;
                itemIds.clear();
                CategoryStats categoryStats1 = usageChartFragment.categoryStats;
                if (categoryStats1 != null) {
                    SparseLongArray values = categoryStats1.values;
                    int valueCount = values.size();
                    for (int i = 0; i < valueCount; i++) {
                        int key = values.keyAt(i);
                        values.valueAt(i);
                        if (key >= -1) {
                            itemIds.add(Integer.valueOf(key));
                        }
                    }
                }
                return;
            // Same rebuild again, reading CategoryUsageFragment's stats.
            default:
                CategoryUsageFragment categoryUsageFragment = (CategoryUsageFragment) source;
                itemIds = keys;
                itemIds.clear();
                CategoryStats categoryStats2 = categoryUsageFragment.categoryStats;
                if (categoryStats2 != null) {
                    SparseLongArray values = categoryStats2.values;
                    int valueCount = values.size();
                    for (int i = 0; i < valueCount; i++) {
                        int key = values.keyAt(i);
                        values.valueAt(i);
                        if (key >= -1) {
                            itemIds.add(Integer.valueOf(key));
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final float getFloatValue(long id) {
        return switch (kind) {
            case 1 -> ((UsageChartFragment) source).categoryStats != null ? ((UsageChartFragment) source).categoryStats.getFloatAt((int) id) : 0.0f;
            case 2 -> ((CategoryUsageFragment) source).categoryStats != null ? ((CategoryUsageFragment) source).categoryStats.getFloatAt((int) id) : 0.0f;
            default -> ((ChartViewModel) source).categoryStats != null ? ((ChartViewModel) source).categoryStats.getFloatAt((int) id) : 0.0f;
        };
    }
}

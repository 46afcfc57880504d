/*
 * Orders StorageUsage entries for EntryTable.sortedEntries: largest first, by their amount (bytes)
 * when byAmount is set, else by their item count, with the other value and then the type id as
 * tie-breakers so the order is stable.
 */
package unnamed;

import java.util.Comparator;

public final class StorageUsageComparator implements Comparator<StorageUsage> {
    public final boolean byAmount;

    public StorageUsageComparator(boolean byAmount) {
        this.byAmount = byAmount;
    }

    @Override
    public int compare(StorageUsage a, StorageUsage b) {
        int c;
        if (byAmount) {
            c = Long.compare(b.bytes, a.bytes);
            if (c == 0) {
                c = Integer.compare(b.count, a.count);
            }
        } else {
            c = Integer.compare(b.count, a.count);
            if (c == 0) {
                c = Long.compare(b.bytes, a.bytes);
            }
        }
        return c != 0 ? c : Integer.compare(a.type, b.type);
    }
}

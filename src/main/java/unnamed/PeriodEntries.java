/*
 * The period entries of a LoadResult keyed by period start; size is the number of entries. Callers
 * lock the object itself while they read it.
 */
package unnamed;

import androidx.collection.MutableLongObjectMap;

public final class PeriodEntries {
    public int size;
    private final MutableLongObjectMap<DayUsageEntry> map = new MutableLongObjectMap<>();

    public synchronized DayUsageEntry get(long start) {
        return map.get(start);
    }

    public synchronized DayUsageEntry getOrCreate(long start) {
        DayUsageEntry entry = map.get(start);
        if (entry == null) {
            entry = new DayUsageEntry(start);
            map.set(start, entry);
            size = map.getSize();
        }
        return entry;
    }
}

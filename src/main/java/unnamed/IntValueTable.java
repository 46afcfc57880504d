/*
 * Time-mode id -> int value (a launch count), thread-safe; the count twin of LongValueTable. The
 * default value comes first in the lookups, as the callers pass it.
 */
package unnamed;

import androidx.collection.MutableLongIntMap;

public final class IntValueTable implements CountSource, CountProvider {
    private final MutableLongIntMap map = new MutableLongIntMap();

    public synchronized int get(int defaultValue, long modeId) {
        return map.getOrDefault(modeId, defaultValue);
    }

    @Override
    public int getCount(int defaultValue, long modeId) {
        return get(defaultValue, modeId);
    }

    public synchronized void put(long modeId, int value) {
        map.set(modeId, value);
    }

    public synchronized void add(long modeId, int delta) {
        map.set(modeId, map.getOrDefault(modeId, 0) + delta);
    }
}

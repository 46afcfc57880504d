/*
 * Time-mode id -> long value (a usage duration in ms), thread-safe. One table is kept per period
 * entry of a LoadResult and one for its averages.
 */
package unnamed;

import androidx.collection.MutableLongLongMap;

public final class LongValueTable implements DurationHolder, DurationProvider, LongValueMap {
    private final MutableLongLongMap map = new MutableLongLongMap();

    public synchronized long get(long modeId, long defaultValue) {
        return map.getOrDefault(modeId, defaultValue);
    }

    @Override
    public long getDuration(long modeId, long defaultValue) {
        return get(modeId, defaultValue);
    }

    @Override
    public long getOrDefault(long modeId, long defaultValue) {
        return get(modeId, defaultValue);
    }

    public synchronized void put(long modeId, long value) {
        map.set(modeId, value);
    }

    /** Adds delta to the mode's value (missing counts as 0). */
    public synchronized void add(long modeId, long delta) {
        map.set(modeId, map.getOrDefault(modeId, 0L) + delta);
    }

    public synchronized boolean isEmpty() {
        return map.getSize() == 0;
    }

    /** The mode id holding the largest value, or 0 when the table is empty. */
    public synchronized long maxKey() {
        final long[] best = {0L, Long.MIN_VALUE};
        map.forEach((key, value) -> {
            if (value > best[1]) {
                best[0] = key;
                best[1] = value;
            }
            return kotlin.Unit.INSTANCE;
        });
        return best[0];
    }

    /** The largest value, or 0 when the table is empty. */
    public synchronized long maxValue() {
        final long[] best = {0L};
        map.forEach((key, value) -> {
            best[0] = Math.max(best[0], value);
            return kotlin.Unit.INSTANCE;
        });
        return best[0];
    }

    /** The mode ids that hold a value. */
    public synchronized long[] modeIds() {
        long[] ids = new long[map.getSize()];
        int[] next = {0};
        map.forEachKey(key -> {
            ids[next[0]++] = key;
            return kotlin.Unit.INSTANCE;
        });
        return ids;
    }
}

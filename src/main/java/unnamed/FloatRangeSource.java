/*
 * Gives out minimum and maximum values from a KeyframeStore and writes float values into that
 * store's per-property map. The map is made on the first write. It holds parallel key, value and
 * flag arrays, searched with a binary search.
 */
package unnamed;

import java.util.Arrays;

public final class FloatRangeSource implements ValueRange {
    public final KeyframeStore source;
    public long minTimestamp;
    public long maxTimestamp;
    public boolean isDirty;

    public FloatRangeSource(KeyframeStore source) {
        this.source = source;
        // Starts at a very large value, so the first real timestamp compared against it will be
        // lower.
        minTimestamp = 0x7fffffff7fffffffL;
        maxTimestamp = 0L;
    }

    @Override
    public final float getMinimum() {
        return source.getMinimum();
    }

    @Override
    public final float getMaximum() {
        return source.getMaximum();
    }

    /**
     * The map is made on the first call. A new key is added at index size, and a full map doubles
     * all three arrays together so they stay the same length. A new entry gets flag 3. Writing the
     * value already stored turns flag 2 into 0 and leaves any other flag alone. A different value
     * is stored with flag 1.
     */
    public final void setValue(PropertyKey property, float value) {
        KeyframeStore store = source;
        FloatMap map = store.floatMap;
        if (map == null) {
            map = new FloatMap((byte) 4);
            store.floatMap = map;
        }
        int index = ArrayUtils2.binarySearch(property, (PropertyKey[]) map.keys);
        if (index < 0) {
            int size = map.size;
            Object keys = map.keys;
            if (size == ((PropertyKey[]) keys).length) {
                map.keys = Arrays.copyOf((PropertyKey[]) keys, size * 2);
                Object values = map.values;
                map.values = Arrays.copyOf((float[]) values, size * 2);
                keys = map.flags;
                map.flags = Arrays.copyOf((byte[]) keys, size * 2);
            }
            ((PropertyKey[]) map.keys)[size] = property;
            ((byte[]) map.flags)[size] = 3;
            ((float[]) map.values)[size] = value;
            map.size = size + 1;
        } else {
            if (((float[]) map.values)[index] == value) {
                if (((byte[]) map.flags)[index] == 2) {
                    ((byte[]) map.flags)[index] = 0;
                }
            } else {
                ((float[]) map.values)[index] = value;
                ((byte[]) map.flags)[index] = 1;
            }
        }
    }
}

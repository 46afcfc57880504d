/*
 * Stand-in for the storage of androidx.collection.MutableObjectLongMap as TaggedHolder.insertTime (an
 * inlined copy of MutableObjectLongMap.set) reaches it: the open-addressing arrays, the size and the
 * private growth limit, slot finder and storage initializer (those three are private in the library).
 * The banner timer itself now stores through the real map's set().
 */
package unnamed;

import androidx.collection.ScatterMapKt;

import java.util.Arrays;

public final class ObjectLongMapStorage {
    // metadata: one control byte per slot, 8 per long, plus the cloned first group
    public long[] 欞 = {0xff80808080808080L, -1L};
    // keys
    public Object[] 孌 = new Object[0];
    // values
    public long[] 鐼 = new long[0];
    // capacity (a mask: 2^n - 1)
    public int 驤;
    // size
    public int 鷖;
    // growth limit: slots that may still be filled before a rehash
    public int న;

    // findFirstAvailableSlot(hash1): the first empty or deleted slot on the probe sequence.
    public int 孌(int hash1) {
        int mask = 驤;
        int probeOffset = hash1 & mask;
        int probeIndex = 0;
        while (true) {
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long group = 欞[word] >>> shift | 欞[word + 1] << 64 - shift & -(long) shift >> 63;
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & mask;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    // initializeStorage(capacity): empty arrays for the normalized capacity, growth limit reset.
    public void 鐼(int initialCapacity) {
        int capacity = initialCapacity > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(initialCapacity)) : 0;
        驤 = capacity;
        if (capacity == 0) {
            欞 = new long[] {0xff80808080808080L, -1L};
        } else {
            欞 = new long[(capacity + 1 + 7 + 7 & ~7) >> 3];
            Arrays.fill(欞, 0x8080808080808080L);
            int word = capacity >> 3;
            int shift = (capacity & 7) << 3;
            欞[word] = 欞[word] & ~(0xffL << shift) | 0xffL << shift;
        }
        孌 = new Object[capacity];
        鐼 = new long[capacity];
        న = ScatterMapKt.loadedCapacity(capacity) - 鷖;
    }
}

/*
 * An abstract measure with rounding, arithmetic, segment and delta operations. measureBetween
 * measures from start to end with offset 0, taking the boolean from bit 0x4 of the flags.
 */
package unnamed;

public interface Extent {
    long roundTo(final long other);

    long floorTo(final long other);

    long distanceTo(final Extent other, final long other2);

    Extent reverse();

    long minus(final long other);

    boolean isEmpty();

    long ceilTo(final long other);

    long remainder(final long other);

    long measureTo(final Extent other, final long other2, final boolean b);

    long getLength();

    void toArray(final float[] p0);

    FloatRect getSegment(final Extent other, final boolean b);

    void fillDelta(final Extent other, final float[] p1);

    static long measureBetween(final Extent start, final Extent end, final int n) {
        return start.measureTo(end, 0L, (n & 0x4) != 0x0);
    }
}

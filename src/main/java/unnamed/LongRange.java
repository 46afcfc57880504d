/*
 * Holds an inclusive range of long values with a fixed step of 1, exposing start and last as
 * public fields and iterating through a LongRangeIterator built from them. A range whose start
 * exceeds last counts as empty. equals and hashCode treat every empty range alike and compare
 * non-empty ranges by start and last.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRange implements Iterable, KMappedMarker {
    public final long last;
    public final long start;
    public final long step;

    public LongRange(long start, long endInclusive) {
        this.start = start;
        if (start < endInclusive) {
            // Align the last element to the step (always 1)
            long endMod = endInclusive % 1;
            if (endMod < 0) {
                endMod += 1;
            }
            long startMod = start % 1;
            if (startMod < 0) {
                startMod += 1;
            }
            // Every remainder modulo 1 is 0, so diff ends at 0 and last equals endInclusive; for
            // example 3 and 7 give last 7.
            long diff = (endMod - startMod) % 1;
            if (diff < 0) {
                diff += 1;
            }
            endInclusive -= diff;
        }
        this.last = endInclusive;
        this.step = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // Two empty ranges are equal even when their bounds differ, for example 5..2 and 9..1.
            return isEmpty() && ((LongRange) obj).isEmpty() || (this.start == ((LongRange) obj).start && this.last == ((LongRange) obj).last);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Empty ranges share one constant so that hashCode agrees with equals, which calls all
            // empty ranges equal.
            return -1;
        }
        long startValue = this.start;
        long lastValue = this.last;
        return (int) ((31 * (startValue ^ (startValue >>> 32))) + (lastValue ^ (lastValue >>> 32)));
    }

    public final boolean isEmpty() {
        return this.start > this.last;
    }

    @Override
    public final Iterator iterator() {
        return new LongRangeIterator(this.start, this.last, this.step);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.last;
    }
}

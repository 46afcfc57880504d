/*
 * Immutable holder for two long values, start and end.
 */
package unnamed;

public final class LongPair2 {
    public final long start;
    public final long end;

    public LongPair2(long start, long end) {
        this.start = start;
        this.end = end;
    }
}

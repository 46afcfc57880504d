/*
 * The visitor of TaggedHolder.computeRange (its per-key usage table role): widens the value range
 * over every entry, upper to the largest value and lower to the smallest. computeRange starts upper
 * at Long.MIN_VALUE and lower at Long.MAX_VALUE.
 */
package unnamed;

public final class BoundsCollector implements EntryVisitor {
    public final LongHolder upper;
    public final LongHolder lower;

    public BoundsCollector(LongHolder upper, LongHolder lower) {
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public void visit(long key, long value, int first, int second) {
        if (value > upper.value) {
            upper.value = value;
        }
        if (value < lower.value) {
            lower.value = value;
        }
    }
}

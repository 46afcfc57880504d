/*
 * Keeps a running maximum in two shared LongHolder objects. A call whose level is at least 1 and
 * whose capacity is strictly above maxValue stores that capacity, and its level goes into
 * bestSlot. Ties keep the earlier level.
 */
package unnamed;

public final class MaxUpdater implements Updater {
    public final LongHolder maxValue;
    public final LongHolder bestSlot;

    public MaxUpdater(LongHolder maxValue, LongHolder bestSlot) {
        this.maxValue = maxValue;
        this.bestSlot = bestSlot;
    }

    @Override
    public final Object update(Object level, Object capacity, Object reserved, Object resultCount) {
        long levelL = (long) level;
        long capacityL = (long) capacity;

        if (levelL >= 1L) {
            if (capacityL > this.maxValue.value) {
                this.maxValue.value = capacityL;
                this.bestSlot.value = levelL;
            }
        }

        return UnitResult.INSTANCE;
    }
}

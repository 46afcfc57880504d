/*
 * Interface whose default method reports the part of a scroll step that would overshoot a limit.
 */
package unnamed;

public abstract interface ScrollDeltaCalculator {
    public final ScrollUtils helper = ScrollUtils.INSTANCE;

    default public float clampScrollDelta(float scrollDelta, float currentScrollDelta, float maxScrollValue) {
        float current = currentScrollDelta + scrollDelta;
        // For delta 10, current 95 and max 100 the sum 105 passes max, and since 10 is not below 5
        // the result is 5; delta 3 stays within and gives 0.
        if ((scrollDelta >= 0 && current <= maxScrollValue) || (scrollDelta < 0 && current > maxScrollValue)) {
            return 0.0F;
        }

        float abs = Math.abs(scrollDelta);
        float clampDelta = current - maxScrollValue;
        return abs < Math.abs(clampDelta) ? scrollDelta : clampDelta;
    }
}

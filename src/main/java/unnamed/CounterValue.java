/*
 * Integer counter built on SharedFlowCore whose reads and increments both run under the instance
 * lock.
 */
package unnamed;

/**
 * 线程安全的计数器值对象。
 */
public final class CounterValue
        extends SharedFlowCore
        implements ValueHolder {
    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            // Takes the element that DateFormats.valueAt returns for storage at index minimum +
            // (currentRaw() + maximum - minimum) - 1, the same expression increment uses.
            value = ((Number) DateFormats.valueAt(
                    storage,
                    minimum + (int) (currentRaw() + maximum - minimum) - 1L
            )).intValue();
        }
        return value;
    }

    /**
     * 递增当前值。
     *
     * @param number 要递增的数量。
     */
    public final void increment(int number) {
        synchronized (this) {
            // The read, the addition and setRaw share one synchronized block, so two concurrent
            // increments cannot both start from the same old value.
            setRaw(((Number) DateFormats.valueAt(
                    storage,
                    minimum + (int) (currentRaw() + maximum - minimum) - 1L
            )).intValue() + number);
        }
    }

    public CounterValue(int min, int max, int value) {
        super(min, max, value);
    }
}

/*
 * Holds two ValueBox fields, a start and an end, each created with the Long 0 as its value.
 */
package unnamed;

public final class TimestampHolder extends BaseHolder {
    public final ValueBox startValue;
    public final ValueBox endValue;

    public TimestampHolder() {
        Long initialValue = Long.valueOf(0L);
        this.startValue = new ValueBox(initialValue);
        this.endValue = new ValueBox(initialValue);
    }
}

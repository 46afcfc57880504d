/*
 * An ObservableValue holding a long (DayStatsViewModel.selectedTime: the selected time-mode id). get()
 * reads the value; set(value, force) publishes it when it changed, or always when force is true.
 */
package unnamed;

public class LongState extends ObservableValue<Long> {
    public LongState(long initial) {
        super(initial);
    }

    public Object get() {
        return getValue();
    }

    public void set(long value, boolean force) {
        Long current = getValue();
        if (force || current == null || current != value) {
            setValue(value);
        }
    }
}

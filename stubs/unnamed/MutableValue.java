/*
 * Stand-in for the snapshot MutableState the copied text-field selection code casts its state cells to
 * (TextSelectionManager.handleState): one value, read and written.
 */
package unnamed;

public final class MutableValue {
    private volatile Object value;

    public MutableValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

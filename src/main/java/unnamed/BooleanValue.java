/*
 * Immutable ValueHolder4 whose value is a fixed boolean, boxed when read.
 */
package unnamed;

public final class BooleanValue
        implements ValueHolder4 {
    public final boolean value;

    @Override
    public final Object getValue() {
        return value;
    }

    public BooleanValue(boolean value) {
        this.value = value;
    }
}

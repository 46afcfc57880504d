/*
 * Node element that hands the same FloatBox object to the ViewModelStateBinder it creates and
 * assigns it again on update.
 */
package unnamed;

/**
 * Node element that copies its float value into the node it creates or updates.
 */
public final class ValueWrapper extends NodeElement2 {
    public final FloatBox value;

    public ValueWrapper(FloatBox value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        ValueWrapper valueWrapper;
        if (object instanceof ValueWrapper) {
            valueWrapper = (ValueWrapper) object;
        } else {
            valueWrapper = null;
        }
        if (valueWrapper == null) {
            return false;
        }
        // Equality delegates to FloatBox.equals, while hashCode reads only the float field inside
        // the box.
        return this.value.equals(valueWrapper.value);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value.value);
    }

    /**
     * The node must be a ViewModelStateBinder; any other type throws ClassCastException at the
     * cast.
     */
    @Override
    public final void update(DiffResult node) {
        ((ViewModelStateBinder) node).stateHolder = this.value;
    }

    @Override
    public final DiffResult create() {
        ViewModelStateBinder binder = new ViewModelStateBinder();
        binder.stateHolder = this.value;
        return binder;
    }
}

/*
 * Function adapter that converts its argument to a float, writes it to the target and returns the
 * unit value.
 */
package unnamed;

public final class FloatSetterAdapter implements SingleArgFunction {
    public final FloatTarget target;
    public final byte type;

    public FloatSetterAdapter(FloatTarget target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        final UnitValue unit = UnitValue.INSTANCE;
        // All three branches do the same conversion, so the type byte does not change the result;
        // an argument that is not a Number throws ClassCastException.
        switch (type) {
            case 0: {
                target.setValue(((Number) value).floatValue());
                return unit;
            }
            case 1: {
                target.setValue(((Number) value).floatValue());
                return unit;
            }
            default: {
                target.setValue(((Number) value).floatValue());
                return unit;
            }
        }
    }
}

/*
 * Produces a result from a ConditionSource, and the type byte picks the rule.
 */
package unnamed;

public final class ConditionSupplier implements CloseBlock {
    public final ConditionSource source;
    public final byte type;

    public ConditionSupplier(ConditionSource source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object invoke(){
        switch (type) {
            case 0:
                ConditionSource significantMotionSensor = source;

                // For type 0, the result is true when the left producer's value differs from the
                // key by areEqual or the offset is not Long.MIN_VALUE; otherwise it is the right
                // producer's value as a Boolean.
                if (!DebugLog.areEqual(((androidx.compose.runtime.MutableState) (Object) significantMotionSensor.left).getValue(), significantMotionSensor.key()) || significantMotionSensor.offset.getOffset() != Long.MIN_VALUE) {
                    return true;
                }

                return (Boolean) ((androidx.compose.runtime.MutableState) (Object) significantMotionSensor.right).getValue();
            default:
                // Any other type delegates to compute.
                return this.source.compute();
        }
    }
}

/*
 * Supplies a typed value as a boolean or a double, or through suspending evaluation.
 */
package unnamed;

public interface ValueProvider5 {
    TimeUnits getValueType();

    Boolean getBooleanValue();

    Double getDoubleValue();

    Object evaluate(ResumableContinuation2 completion);
}

/*
 * Supplies a typed value as a boolean or a double, or through suspending evaluation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueProvider5 {
    kotlin.time.Duration getValueType();

    Boolean getBooleanValue();

    Double getDoubleValue();

    Object evaluate(Continuation completion);
}

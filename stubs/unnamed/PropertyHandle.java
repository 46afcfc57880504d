/*
 * Stand-in for the Kotlin reflection property handle (KProperty role) that a property accessor
 * receives (TypedWrapper.invokePropertyAccessor).
 */
package unnamed;

public interface PropertyHandle {
}

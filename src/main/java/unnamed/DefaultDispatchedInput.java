/*
 * Empty concrete subclass that makes DispatchedInput instantiable as it is.
 */
package unnamed;

public final class DefaultDispatchedInput extends DispatchedInput {
}

/*
 * Stand-in for the GMS measurement script runtime's value of a variable not yet assigned: it reads
 * as undefined.
 */
package unnamed;

public final class UninitializedValue extends UndefinedValue {
}

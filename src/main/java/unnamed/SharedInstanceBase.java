/*
 * Base of the kind markers in SharedInstances: a kind is told apart by identity only.
 */
package unnamed;

public abstract class SharedInstanceBase {
}

/*
 * Adds nothing; every OptionalCallbacks method keeps the interface's own behaviour.
 */
package unnamed;

public final class EmptyCallback2 implements OptionalCallbacks {
}

/*
 * Listener implementation with no members, so every interface method keeps its default.
 */
package unnamed;

public final class NoOpListener2 implements Listener {
}

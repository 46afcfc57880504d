/*
 * Stand-in for the state of a SharedElementStateHolder's pending entry (BackStackEntry): whether it is active.
 */
package unnamed;

public interface EntryState {
    boolean isActive();
}

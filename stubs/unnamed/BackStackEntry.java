/*
 * Stand-in for what a SharedElementStateHolder (Compose's SharedElementInternalState copy) keeps as its pending entry: its
 * state, null when it has none.
 */
package unnamed;

public interface BackStackEntry {
    EntryState getState();
}

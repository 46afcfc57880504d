/*
 * Wraps a single StateSlot given at construction.
 */
package unnamed;

public final class StateHolder4 {
    public final StateSlot delegate;

    public StateHolder4(StateSlot delegate) {
        this.delegate = delegate;
    }
}

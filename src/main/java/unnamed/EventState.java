/*
 * Holds the UI event a screen has not handled yet (current; null when none): the effect
 * DispatchingLambda kind 10 runs for it.
 */
package unnamed;

public final class EventState {
    public volatile Object current;

    public EventState(UiEvent current) {
        this.current = current;
    }
}

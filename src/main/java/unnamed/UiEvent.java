/*
 * A one-shot event a screen's state hands to its UI (a side effect: open a link...). The UI handles
 * the current one (DispatchingLambda kind 10, LambdaDispatcher kind 27).
 */
package unnamed;

public interface UiEvent {
}

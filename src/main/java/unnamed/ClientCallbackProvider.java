/*
 * R8 marker interface of EventCursorCallbacks's listener-holder role (it keeps the client
 * callback it answers through); nothing calls through the interface.
 */
package unnamed;

public interface ClientCallbackProvider {
}

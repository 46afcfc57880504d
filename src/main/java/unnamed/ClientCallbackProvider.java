/*
 * R8 marker interface of EventCursorCallbacks's listener-holder role (it keeps the client
 * callback it answers through); nothing calls through the interface.
 */
package unnamed;

public interface ClientCallbackProvider {
    /** The listener holder the transport answers through. */
    ClientCallback getCallback();

    /** Replaces the holder (the old one is cleared). */
    void setCallback(ClientCallback callback);

    /** The registration ended: the listener's key is unregistered through the host. */
    void onDetach();
}

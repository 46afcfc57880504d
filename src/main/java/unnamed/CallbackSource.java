/*
 * A remote call's body as the copied GMS client code implements it (RemoteCall role):
 * accept(client, result sink) runs the call and answers through the sink. EventCursorCallbacks is one.
 */
package unnamed;

public interface CallbackSource {
    void accept(Object client, Object resultSink);
}

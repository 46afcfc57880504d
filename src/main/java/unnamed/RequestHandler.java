/*
 * Runs a request on a service client and reports its outcome to the completer (the remote-call
 * role of TypedWrapper).
 */
package unnamed;

public interface RequestHandler {
    void accept(Object client, Object completer);
}

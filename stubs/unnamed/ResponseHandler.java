/*
 * Stand-in for GMS ListenerHolder.Notifier as TaggedRunnable kind 13 calls it: handle = notifyListener
 * with the listener the holder still holds.
 */
package unnamed;

public interface ResponseHandler {
    void handle(Object listener);
}

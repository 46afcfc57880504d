/*
 * Stand-in for the listener TaggedRunnable kind 20 (a file-descriptor copy) tells whether the copy
 * succeeded: notifyConnected(copied).
 */
package unnamed;

public interface ConnectionCallback {
    void notifyConnected(boolean copied);
}

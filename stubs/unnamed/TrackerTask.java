/*
 * Stand-in for the running task a TrackerHost holds (kotlinx CancellableContinuation role):
 * LambdaDispatcher2 kind 7 cancels it with Unit.
 */
package unnamed;

public interface TrackerTask {
    void cancel(Object cause);
}

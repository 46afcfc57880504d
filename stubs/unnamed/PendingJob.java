/*
 * Stand-in for a launched coroutine job (kotlinx Job role) as LambdaDispatcher2 kind 7 cancels it.
 */
package unnamed;

public interface PendingJob {
    void cancel();
}

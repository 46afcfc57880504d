/*
 * Stand-in for kotlinx's ReceiveChannel side of ChannelCoroutine as CancellableDelegate (its copy)
 * implements it: a marker, the members live on CoroutineBase.
 */
package unnamed;

public interface CancelReason {
    /** ReceiveChannel.cancel(cause) (ActionLambda2 kind 4 passes a CancellationException or null). */
    void cancel(java.util.concurrent.CancellationException cause);
}

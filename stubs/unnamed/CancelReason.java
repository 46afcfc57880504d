/*
 * Stand-in for kotlinx's ReceiveChannel side of ChannelCoroutine as CancellableDelegate (its copy)
 * implements it: a marker, the members live on CoroutineBase.
 */
package unnamed;

public interface CancelReason {
}

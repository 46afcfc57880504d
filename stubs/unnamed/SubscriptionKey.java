/*
 * Stand-in for kotlinx's SendChannel side of ChannelCoroutine as CancellableDelegate (its copy)
 * implements it: a marker, the members live on CoroutineBase.
 */
package unnamed;

public interface SubscriptionKey {
}

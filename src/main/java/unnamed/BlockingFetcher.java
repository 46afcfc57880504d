/*
 * Fetch and refresh operations keyed by a long, each completing through a Continuation3.
 */
package unnamed;

public interface BlockingFetcher {
    Object fetch(long j, kotlin.coroutines.Continuation continuation3);

    Object refresh(long j, kotlin.coroutines.Continuation continuation3);
}

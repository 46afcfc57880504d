/*
 * Fetch and refresh operations keyed by a long, each completing through a Continuation3.
 */
package unnamed;

public interface BlockingFetcher {
    Object fetch(long j, Continuation3 continuation3);

    Object refresh(long j, Continuation3 continuation3);
}

/*
 * Stand-in for the (unused) request argument of ContinuationDispatcher kinds 22/23's cleanup factories.
 */
package unnamed;

public interface CleanupRequest {
}

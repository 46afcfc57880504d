/*
 * Stand-in for the library-private screen scope whose cleanup ContinuationDispatcher kind 22 builds (CleanupTask 10).
 */
package unnamed;

public interface CloseScope {
}

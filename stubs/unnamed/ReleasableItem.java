/*
 * Stand-in for the library-private entries ContinuationDispatcher kind 13 hands back when their holder goes away.
 */
package unnamed;

public interface ReleasableItem {
    void release();
}

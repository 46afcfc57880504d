/*
 * Stand-in for the library-private holder ContinuationDispatcher kind 0 reads: the source a node is built from and
 * the node, built on the first call and cached.
 */
package unnamed;

public final class LazyNodeHolder {
    public final Object source;
    public LazyNode cachedNode;

    public LazyNodeHolder(Object source) {
        this.source = source;
    }
}

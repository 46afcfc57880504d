/*
 * Stand-in for the library-private node ContinuationDispatcher kind 0 builds once from its holder's source.
 */
package unnamed;

public final class LazyNode {
    public final Object source;

    public LazyNode(Object source) {
        this.source = source;
    }
}

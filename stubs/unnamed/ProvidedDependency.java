/*
 * Stand-in for the dependency ProxyDispatcher2's default provider kind reads from its TinkKeyMarker
 * source (a Dagger-generated provider graph of a library copy): any object the graph hands out.
 */
package unnamed;

public interface ProvidedDependency {
}

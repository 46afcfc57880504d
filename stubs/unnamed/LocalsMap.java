/*
 * Stand-in for the (unused) argument of ContinuationDispatcher kind 0: the composition locals the node factory gets.
 */
package unnamed;

public interface LocalsMap {
}

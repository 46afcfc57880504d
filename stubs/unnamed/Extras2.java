/*
 * Stand-in for the (unused) argument of ContinuationDispatcher kind 13's release callback.
 */
package unnamed;

public interface Extras2 {
}

/*
 * Stand-in for the library-private condition type that TypedWrapper.canHandle receives (it
 * accepts every condition, so no member is read).
 */
package unnamed;

public interface Condition {
}

/*
 * A mutable int a callback fills in for its caller (counts, states, levels).
 */
package unnamed;

public final class IntHolder2 {
    public int value;
}

/*
 * Stand-in for the pending display state of a Monitor (complete flag, display options).
 */
package unnamed;

public final class Pending {
    public boolean complete;
    public Object state;
}

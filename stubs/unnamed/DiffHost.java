/*
 * Stand-in for Compose's NodeChain as TreeVisitors reads it: owner (the layout node's Owner), outer (the head
 * node) and value (the head node, read for its aggregate kind set).
 */
package unnamed;

public class DiffHost {
    public Object owner;
    public DiffResult outer;
    public Object value;
    /** The head node and its first child under the names ActionLambda2 kind 28 reads. */
    public Object head;
    public DiffResult child;
}

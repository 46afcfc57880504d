/*
 * Stand-in for the library node R8 merged under this name where the Java copies reach it:
 * MultiKeyComparator kind 2 breaks ties between two ScoredItems by their nodes' weight, then name;
 * ComposeUtils.requireNonNullValue reads its value. Other users of this name add their members here.
 */
package unnamed;

public abstract class NodeChain {
    public NodeValue value;

    public abstract float weight();

    public abstract String name();

    // Compose LayoutNode's side (TaskRunner's copied layout-children block): its layout delegate, the
    // node info whose node is its inner coordinator, its children in place order.
    /** The layout-info side of a node: node is its inner coordinator (source: the head modifier node). */
    public static class Info {
        public Object node;
        public Object source;
    }

    public LayoutState layoutState;
    public Info layoutInfo;
    /** Its measure state (SwitchedTask kind 10). */
    public ChainState chainState;
    /** Its modifier nodes: source is the head node (SwitchedTask kind 16). */
    public Info modifierNode;

    /** The node's children (a random-access IndexedList). */
    public abstract java.util.Collection getChildren();

    /** The node's children as Compose's MutableVector (TaskRunner walks items[0, size)). */
    public abstract NodeList getNodes();

    /** The node's place order (Integer.MAX_VALUE while not placed in this layout). */
    public abstract int getOffset();

    /** The z-sorted children become stale (before the node's layer is invalidated). */
    public abstract void prepare();

    /** The node's layer is invalidated (redrawn with the new child order). */
    public abstract void finish();

    /** Attached, and its parent is not (or its lookahead pass runs apart): ProviderUtils.hasParentNode. */
    public abstract boolean isLookaheadRoot();
}

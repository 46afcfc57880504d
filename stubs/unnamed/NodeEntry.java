/*
 * Stand-in for a traversable Compose modifier node kept in a linked chain (ContinuationDispatcher kind
 * 5 walks a subtree of them with TreeVisitors.visitSubtree): node.active says whether its subtree is
 * still walked, next is the next entry of its chain (it hides Modifier.Node's next link on purpose:
 * the chain links entries only), owner the node that holds it (DiffResult's). getValue is its
 * traverse key.
 */
package unnamed;

public abstract class NodeEntry extends DiffResult implements ValueProvider6 {
    /** The state of the entry: active while its subtree is to be walked. */
    public static class State {
        public boolean active = true;
    }

    public final State node = new State();
    public NodeEntry next;
}

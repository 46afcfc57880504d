/*
 * Stand-in for Compose's LayoutNodeLayoutDelegate (compose-ui internal) as TaskRunner's copied
 * layout blocks reach it: chain is its layout node, pass its measure-pass delegate, getRoot() the
 * node's outer coordinator, animationProgress the count of children reading coordinates while
 * placed, detached whether the node left its owner, owner the coordinator whose placing flag is
 * cleared when the node is not placed again.
 */
package unnamed;

public abstract class LayoutState {
    public NodeChain chain;
    public LayoutPass pass;
    public int animationProgress;
    public boolean detached;
    public hxp owner;

    public abstract MeasuredPlaceable getRoot();
}

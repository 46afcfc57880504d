/*
 * Stand-in for Compose's LayoutNode as TreeVisitors reads it: its node chain (owner), the coordinator link
 * (second), attached flag and parent.
 */
package unnamed;

public class ChainLink {
    public DiffHost owner;
    public ChainLink second;
    public ChainLink chain;
    public ChainLink parent;
    public boolean isAttached;

    public ChainLink getParent() {
        return parent;
    }
}

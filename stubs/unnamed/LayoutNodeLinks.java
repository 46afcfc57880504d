/*
 * Stand-in for Compose's LayoutNode as TreeVisitors reads it: its node chain (owner), the coordinator link
 * (second), attached flag and parent.
 */
package unnamed;

public class LayoutNodeLinks {
    public DiffHost owner;
    public LayoutNodeLinks second;
    public LayoutNodeLinks chain;
    public LayoutNodeLinks parent;
    public boolean isAttached;

    public LayoutNodeLinks getParent() {
        return parent;
    }
}

/*
 * Stand-in for Compose's NodeCoordinator (compose-ui internal, obfuscated `hxp` where the copies
 * name it) as TaskRunner's layout-children block reaches it: dirty = placing for alignment lines,
 * getOwner() the measure result whose clear() places the children.
 */
package unnamed;

public abstract class hxp {
    /** The measure result of a coordinator: clear() runs its placement of the children. */
    public interface ChildPlacer {
        void clear();
    }

    public boolean dirty;

    public abstract ChildPlacer getOwner();

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}

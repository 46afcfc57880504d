/*
 * Holds one node's slot table, anchor, owner, scope, parent and flag word, with release, slot
 * lookup, a dirty bit and a validity check.
 */
package unnamed;

public final class NodeState {
    public CompositionScopeOwner table;
    public CacheMapBuilder anchor;
    public int index;
    public int flags;
    public NodeOwner owner;
    public BinaryInvoker scope;
    public PackageNameCache parent;

    public NodeState(CompositionScopeOwner table) {
        this.table = table;
    }

    /**
     * Marks the table disposed and clears its guard before dropping table, parent, anchor and
     * scope; owner and flags are kept.
     */
    public final void release() {
        CompositionScopeOwner table = this.table;
        if (table != null) {
            table.disposed = true;
            table.guard.clear();
        }

        this.table = null;
        this.parent = null;
        this.anchor = null;
        this.scope = null;
    }

    /**
     * Returns the table's lookup result, or 1 when there is no table or the lookup gives 0.
     */
    public final int findSlot(Object slot) {
        CompositionScopeOwner table = this.table;
        if (table != null) {
            int result = table.lookup(this, slot);
            if (result != 0) {
                return result;
            }
        }
        return 1;
    }

    public final void setDirty(boolean dirty) {
        int f = this.flags;

        if (dirty) {
            // bit 5 (32) set
            f |= 0x20;
        } else {
            // bit 5 cleared
            f &= ~0x20;
        }

        this.flags = f;
    }

    /**
     * Valid only with both a table and an owner that reports itself alive.
     */
    public final boolean isValid() {
        CompositionScopeOwner table = this.table;

        if (table == null) return false;

        NodeOwner owner = this.owner;
        if (owner == null) return false;

        return owner.isAlive();
    }
}

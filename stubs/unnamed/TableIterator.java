/*
 * Stand-in for Compose's SlotReader as ActionLambda2 kind 19 (the slot-table lookup of a token) reads
 * it: layout = the groups array (five ints per group), groupCount / slotCount, isNodeAt / nodeAt (a
 * group's node slot, flagged by bit 30 of its group info), dataAt (a group's data slots, after its
 * node, object-key and aux slots), close. Other users of this name add their members here.
 */
package unnamed;

public class TableIterator {
    public final int[] layout;
    public final int groupCount;
    public final Object[] slots;
    public final int slotCount;
    public boolean closed;

    public TableIterator(int[] layout, int groupCount, Object[] slots, int slotCount) {
        this.layout = layout;
        this.groupCount = groupCount;
        this.slots = slots;
        this.slotCount = slotCount;
    }

    public boolean isNodeAt(int group) {
        return (layout[group * 5 + 1] & 0x40000000) != 0;
    }

    public Object nodeAt(int group) {
        return isNodeAt(group) ? slots[GroupMath.dataAnchor(layout, group)] : null;
    }

    public Object dataAt(int group, int index) {
        int start = GroupMath.dataAnchor(layout, group) + Integer.bitCount(layout[group * 5 + 1] >>> 28);
        return slots[start + index];
    }

    public void close() {
        closed = true;
    }
}

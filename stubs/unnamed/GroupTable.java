/*
 * Stand-in for Compose's SlotTable as ActionLambda2 kind 19 reads it: the groups array (five ints per
 * group), its group count (size), the slots and their count; newIterator opens a reader over them.
 * Other users of this name add their members here.
 */
package unnamed;

public class GroupTable {
    public int[] groups = new int[0];
    public int size;
    public Object[] slots = new Object[0];
    public int slotCount;

    public TableIterator newIterator() {
        return new TableIterator(groups, size, slots, slotCount);
    }
}

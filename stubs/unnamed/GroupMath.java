/*
 * Stand-in for Compose's SlotTable address helpers: a group takes five ints in the groups array (key,
 * group info, parent anchor, size, data anchor); dataAnchor is where its slots start.
 */
package unnamed;

public final class GroupMath {
    private GroupMath() {
    }

    public static int dataAnchor(int[] groups, int address) {
        return groups[address * 5 + 4];
    }
}

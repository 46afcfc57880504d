/*
 * The groups leading to a slot-table location (ActionLambda2 kind 19): the group addresses from the
 * root down to the given group, following each group's parent anchor (the third of its five ints;
 * negative at the root).
 */
package unnamed;

import java.util.ArrayList;

public final class SlotTableGroups {
    private SlotTableGroups() {
    }

    public static ArrayList collectSlotTableGroupsOf(TableIterator reader, int group, Integer dataOffset) {
        ArrayList path = new ArrayList();
        for (int g = group; g >= 0 && g < reader.groupCount; g = reader.layout[g * 5 + 2]) {
            path.add(0, Integer.valueOf(g));
        }
        return path;
    }
}

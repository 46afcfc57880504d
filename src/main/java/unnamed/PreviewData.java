/*
 * Writer over a slot table (Compose's internal SlotWriter as the copied ElementRelocator and
 * TextFormatUtils.updateScopeOwners use it): groups holds 5 ints per group (key, info, parent,
 * size, data anchor), slots the data; a gap of gapLen groups at gapStart and of slotsGapLen slots
 * at slotsGapStart is skipped by the address mappings. seek moves the current group.
 */
package unnamed;

public class PreviewData {
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public int gapStart;
    public int gapLen;
    public int slotsGapStart;
    public int slotsGapLen;
    public int currentGroup;

    /** Group count: the groups array without the gap. */
    public int getSize() {
        return groups.length / 5 - gapLen;
    }

    public int anchorIndex(SlotAnchor anchor) {
        int location = anchor.location;
        return location < 0 ? getSize() + location : location;
    }

    public int groupIndexToAddress(int index) {
        return index < gapStart ? index : index + gapLen;
    }

    /** Data start of the group at the address; past the last group it is the end of the data. */
    public int dataIndex(int[] groups, int address) {
        if (address * 5 >= groups.length) {
            return slots.length - slotsGapLen;
        }
        int anchor = groups[address * 5 + 4];
        return anchor < 0 ? slots.length - slotsGapLen + anchor + 1 : anchor;
    }

    /** First slot after the group's aux, object-key and node slots (info bits 28, 29, 30). */
    public int slotIndex(int[] groups, int address) {
        if (address * 5 >= groups.length) {
            return slots.length - slotsGapLen;
        }
        int info = groups[address * 5 + 1];
        int extra = Integer.bitCount((info >> 28) & 7);
        return dataIndex(groups, address) + extra;
    }

    public int dataIndexToDataAddress(int dataIndex) {
        return dataIndex < slotsGapStart ? dataIndex : dataIndex + slotsGapLen;
    }

    public void seek(int index) {
        this.currentGroup = index;
    }
}

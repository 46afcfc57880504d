/*
 * A position in the slot table that survives edits (Compose's internal Anchor, as the copied
 * SlotWriter code of ElementRelocator and TextFormatUtils reads it): the group index it marks, or
 * a negative value counted from the end while the gap sits before it; valid until removed.
 */
package unnamed;

public final class SlotAnchor {
    public int location;

    public SlotAnchor(int location) {
        this.location = location;
    }

    public boolean getValid() {
        return location != Integer.MIN_VALUE;
    }
}

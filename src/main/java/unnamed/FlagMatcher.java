/*
 * Checks two anchor coordinates against two target coordinates under a bit mask. Each of the four
 * pairings has its own 3-bit group, and every non-empty group must accept its comparison result
 * for matchesFlags to return true.
 */
package unnamed;

public final class FlagMatcher {
    public int flags;
    public int targetY;
    public int targetX = 0;
    public int anchorX;
    public int anchorY = 0;

    // Each 3-bit group of flags lists the accepted results of comparing an anchor with a target
    // (1 = greater, 2 = equal, 4 = less); an empty group accepts any result.
    public final boolean matchesFlags() {
        int horizontalAlignment = this.anchorX;
        int flags = this.flags;
        int horizontalAnchor = this.targetX;
        int verticalAnchor = this.targetY;
        // Bits 0-2 compare anchorX with targetX, bits 4-6 anchorX with targetY, bits 8-10 anchorY
        // with targetX, and bits 12-14 anchorY with targetY. For example, flags 16386 (2 | 4 <<
        // 12) requires anchorX == targetX and anchorY < targetY.
        if ((flags & 7) != 0 && (flags & (horizontalAlignment <= horizontalAnchor ? horizontalAlignment == horizontalAnchor ? 2 : 4 : 1)) == 0) {
            return false;
        }
        if ((flags & 112) != 0 && (flags & ((horizontalAlignment <= verticalAnchor ? horizontalAlignment == verticalAnchor ? 2 : 4 : 1) << 4)) == 0) {
            return false;
        }
        int verticalAlignment = this.anchorY;
        if ((flags & 1792) != 0 && (flags & ((verticalAlignment <= horizontalAnchor ? verticalAlignment == horizontalAnchor ? 2 : 4 : 1) << 8)) == 0) {
            return false;
        }
        if ((flags & 28672) != 0) {
            return (flags & ((verticalAlignment <= verticalAnchor ? verticalAlignment == verticalAnchor ? 2 : 4 : 1) << 12)) != 0;
        }
        return true;
    }
}

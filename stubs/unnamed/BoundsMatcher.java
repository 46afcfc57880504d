/*
 * Stand-in for RecyclerView's package-private ViewBoundsCheck.BoundFlags: compares a child's start/end with the
 * parent's start/end and tests the results against the flag set (per pair of edges, 1 = greater, 2 = equal,
 * 4 = less, in nibbles 0 (child start vs parent start), 4 (child start vs parent end), 8 (child end vs parent
 * start) and 12 (child end vs parent end)).
 */
package unnamed;

public final class BoundsMatcher {
    public int flags;
    /** Parent start. */
    public int anchorX;
    /** Parent end. */
    public int targetY;
    public int childStart;
    /** Child end. */
    public int anchorY;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    public boolean matchesFlags() {
        if ((flags & 7) != 0 && (flags & compare(childStart, anchorX)) == 0) {
            return false;
        }
        if ((flags & (7 << 4)) != 0 && (flags & (compare(childStart, targetY) << 4)) == 0) {
            return false;
        }
        if ((flags & (7 << 8)) != 0 && (flags & (compare(anchorY, anchorX) << 8)) == 0) {
            return false;
        }
        return (flags & (7 << 12)) == 0 || (flags & (compare(anchorY, targetY) << 12)) != 0;
    }
}

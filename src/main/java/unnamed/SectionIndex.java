/*
 * Alphabet index of a sorted app list: sections holds the section titles (first letters) and
 * positions the list position where each section starts, in ascending order. getSectionIndex maps a
 * list position back to the last section starting at or before it.
 */
package unnamed;

public final class SectionIndex {
    public int[] positions;
    public String[] sections;

    public final int getSectionIndex(int position) {
        final int[] starts = positions;
        if (starts == null || starts.length == 0) {
            return 0;
        }
        int lo = 0;
        int hi = starts.length - 1;
        // binary search for the last start <= position
        while (lo < hi) {
            final int mid = (lo + hi + 1) >>> 1;
            if (starts[mid] <= position) {
                lo = mid;
            } else {
                hi = mid - 1;
            }
        }
        return lo;
    }
}

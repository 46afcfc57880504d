/*
 * Picks the item at a selection boundary on a target line. It takes the range around position and
 * clamps each end onto the target line, or onto the last line when the target is past the end. It
 * then chooses the start or end offset from the handle kind and whether the handles are crossed.
 */
package unnamed;

public final class ClampedIndexProvider implements CloseBlock {
    public final NodeContext source;
    public final int position;
    public final int unset;
    public final SelectionLoaderCallbacks config;
    public final ValueProvider sizeProvider;

    public ClampedIndexProvider(NodeContext source, int position, int unset, SelectionLoaderCallbacks config, ValueProvider sizeProvider) {
        this.source = source;
        this.position = position;
        this.unset = unset;
        this.config = config;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final Object invoke() {
        NodeContext host = this.source;
        RangeIndex index = (RangeIndex) host.rangeIndex;
        int target = ((Number) this.sizeProvider.getValue()).intValue();
        SelectionLoaderCallbacks config = this.config;
        boolean isStartHandle = config.isStartHandle;
        boolean swap = config.getCrossedState() == 1;
        int position = this.position;
        long lineRange = index.rangeOf(position);
        LayoutLines layout = index.lines;
        int lower = IndexOffsets.ZERO;
        // The range packs start in the high 32 bits and end in the low 32.
        int start = (int) (lineRange >> 32);
        int end = (int) (lineRange & 0xffffffffL);
        int lineCount = layout.count;
        // An end already on the target line is kept; otherwise start moves to that line's first
        // offset and end to its last.
        if (layout.lineOf(start) != target) {
            if (target >= lineCount) {
                start = index.offsetOf(lineCount - 1);
            } else {
                start = index.offsetOf(target);
            }
        }
        if (layout.lineOf(end) != target) {
            if (target >= lineCount) {
                end = layout.lastIndexOf(lineCount - 1, false);
            } else {
                end = layout.lastIndexOf(target, false);
            }
        }
        int prompt = this.unset;
        // When one end equals the unset marker, the other end decides the item.
        if (start == prompt) {
            ComparisonResult result = host.itemAt(end);
            return result;
        }
        if (end == prompt) {
            ComparisonResult result = host.itemAt(start);
            return result;
        }
        boolean forward;
        // XOR flips the rule when the handles are crossed. With start 10, end 20 and position 25,
        // an uncrossed start handle gives forward and returns the item at 20.
        if (isStartHandle ^ swap) {
            forward = position > end;
        } else {
            forward = position >= start;
        }
        int resolved = forward ? end : start;
        ComparisonResult result = host.itemAt(resolved);
        return result;
    }
}

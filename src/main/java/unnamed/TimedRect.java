/*
 * Immutable record of a ScoredItem with integer left, top, right and bottom edges and a long
 * timestamp. Without an equals override, instances compare by identity.
 */
package unnamed;

public final class TimedRect {
    public final ScoredItem source;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final long timestamp;

    public TimedRect(ScoredItem source, int left, int top, int right, int bottom, long timestamp) {
        this.source = source;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.timestamp = timestamp;
    }
}

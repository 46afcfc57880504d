/*
 * Stand-in for kotlin's private open-ended int range (IntRange's `start..<end` form) whose toString
 * IndexedFunction kind 12 builds: "[start, end)".
 */
package unnamed;

public final class BoundsPair {
    public final int start;
    public final int end;

    public BoundsPair(int start, int end) {
        this.start = start;
        this.end = end;
    }
}

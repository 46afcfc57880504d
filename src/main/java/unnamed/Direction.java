/*
 * Four directions, each a distinct single bit, so several can be combined into one mask byte.
 */
package unnamed;

public enum Direction {
    RIGHT(1),
    LEFT(2),
    UP(4),
    DOWN(8);

    public final byte mask;

    private Direction(final int bit) {
        this.mask = (byte) bit;
    }
}

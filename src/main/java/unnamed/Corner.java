/*
 * Four corner constants, each storing its ordinal as a byte.
 */
package unnamed;

public enum Corner {
    TOP_LEFT(0),
    TOP_RIGHT(1),
    BOTTOM_RIGHT(2),
    BOTTOM_LEFT(3);

    public final byte value;

    Corner(int i) {
        this.value = (byte) i;
    }
}

/*
 * Describes a slice of size elements starting at startIndex in a source object. The constructor
 * throws IllegalArgumentException for a negative start or a size below 1; for example, (2, 0, src)
 * fails on size.
 */
package unnamed;

public final class SliceRange {
    public final Object source;
    public final int startIndex;
    public final int size;

    public SliceRange(int startIndex, int size, Object source) {
        super();
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if(startIndex < 0) {
            throw new IllegalArgumentException("startIndex should be >= 0");
        }

        if(size > 0) {
            return;
        }

        throw new IllegalArgumentException("size should be > 0");
    }
}

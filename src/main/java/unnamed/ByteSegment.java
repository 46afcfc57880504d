/*
 * Passes a byte array, start index, length and flag straight to ps.
 */
package unnamed;

import dramerex.ps;

public final class ByteSegment extends ps {
    public ByteSegment(byte[] bytes, int index, int length, boolean isEdgeWidthCalculated) {
        super(bytes, index, length, isEdgeWidthCalculated);
    }
}

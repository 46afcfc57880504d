/*
 * Reads a byte at an index, slices a start-to-end range, and copies the reader.
 */
package unnamed;

import dramerex.p34;

public interface BufferReader {

    byte readByte(p34 buffer, int index);

    p34 slice(p34 buffer, int start, int end);

    BufferReader copy();
}

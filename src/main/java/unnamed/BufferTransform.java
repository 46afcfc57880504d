/*
 * Transforms a dg3 buffer, either one byte at a time or over the range bufBegin to bufEnd, and can
 * produce its own copy.
 */
package unnamed;

import dramerex.dg3;

public interface BufferTransform {
    byte transformByte(
            dg3 targetBuffer,
            int byteToTransform);

    dg3 transform(
            dg3 targetBuffer,
            int bufBegin,
            int bufEnd);

    BufferTransform copy();
}

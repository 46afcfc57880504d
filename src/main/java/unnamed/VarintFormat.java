/*
 * Base class holding an index and an untyped value, with abstract transform and state hooks and a
 * static reader for base-128 varints from a file stream. The value field holds format options, a
 * header object or nothing, depending on which constructor ran, and writeHashed casts it to
 * FormatOptions.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public abstract class VarintFormat {
    public int index;
    public Object value;

    public VarintFormat(FormatOptions options, int theIndex) {
        // Null options and negative indices are rejected before any field is set.
        if (options == null) {
            ArgChecks.fail("format options cannot be null");
            throw null;
        }
        if (theIndex < 0) {
            final int length = String.valueOf(theIndex).length();
            // The builder is sized for the 15-character message prefix plus the digits of the
            // index.
            ArgChecks.fail(TextUtil.appendInt(new StringBuilder(length + 15), "invalid index: ", theIndex));
            throw null;
        }
        index = theIndex;
        value = options;
    }

    public VarintFormat() {
    }

    public VarintFormat(int theIndex) {
        index = theIndex;
    }

    public VarintFormat(com.tonicartos.widget.stickygridheaders.dhl header) {
        value = header;
    }

    public abstract ViewHost transform(ViewHost var1, List var2);

    public abstract Wrapper2 createState(ApplyScope var1, Wrapper2 var2);

    public void onRecycle(ApplyScope var1) {
    }

    public void onApply(ApplyScope var1) {
    }

    /**
     * Reads a little-endian base-128 value whose first byte the caller has already read: each byte
     * adds its low 7 bits, and a set top bit means more bytes follow. For example, 0xAC then 0x02
     * gives 44 | (2 << 7) = 300.
     */
    public static int readVarint(int firstByte, FileInputStream in) throws IOException {
        if ((firstByte & 128) == 0) {
            return firstByte;
        } else {
            int result = firstByte & 127;

            int offset;
            int b;
            // Only bits up to the 32nd are kept; later groups would shift past the int.
            for(offset = 7; offset < 32; offset += 7) {
                b = in.read();
                if (b == -1) {
                    throw ProtoErrors.truncatedMessage();
                }

                result |= (b & 127) << offset;
                if ((b & 128) == 0) {
                    return result;
                }
            }

            // skip the remaining bytes of a 64-bit varint
            for(; offset < 64; offset += 7) {
                b = in.read();
                if (b == -1) {
                    throw ProtoErrors.truncatedMessage();
                }

                if ((b & 128) == 0) {
                    return result;
                }
            }

            // Ten bytes that all have the continuation bit set count as malformed.
            throw ProtoErrors.malformedVarint();
        }
    }

    public void writeHashed(HashWriter src, Object val) {
        src.write(val.hashCode(), Radix.HEX, (FormatOptions)this.value);
    }
}

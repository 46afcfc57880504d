/*
 * Supplies a default value, reads a value from a file stream, and writes one to a byte output.
 */
package unnamed;

import java.io.FileInputStream;

public interface ValueSerializer {
    Object getDefaultValue();
    Object readFrom(FileInputStream inputStream);
    void writeTo(Object value, ByteOutput byteOutput);
}

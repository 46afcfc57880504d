/*
 * A Closeable writer interface with one method per value type (int, long, double, String and byte
 * array) plus flush.
 */
package unnamed;

import java.io.Closeable;

public interface DataWriter extends Closeable {
    void writeIntLong(int i, long value);

    void writeBytes(byte[] bytes, int i);

    void flush();

    void writeDouble(double value, int i);

    void writeString(int i, String value);

    void writeInt(int i);
}

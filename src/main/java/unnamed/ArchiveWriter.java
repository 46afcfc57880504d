/*
 * Writes its content into a stream that gzips it (TypedWrapper role 9 counts and compresses it).
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ArchiveWriter {
    void writeGzipped(OutputStream outputStream) throws IOException;
}

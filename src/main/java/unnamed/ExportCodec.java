/*
 * Declares reading an object from an ExportInput and writing one, with a resource string, to an
 * OutputStream.
 */
package unnamed;

import java.io.OutputStream;

public interface ExportCodec {
    Object read(ExportInput input);

    void write(Object obj, String resource, OutputStream output);
}

/*
 * Returns fixed content on read. On write it forwards to a delegate codec if one is set, writes
 * byte arrays raw and strings through a writer, and fails for any other type.
 */
package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class FallbackDataContentHandler implements ExportCodec {
    public Object content;
    public String mimeType;
    public ExportCodec delegateHandler;

    @Override
    public Object read(ExportInput chain) {
        return this.content;
    }

    @Override
    public void write(Object obj, String str, OutputStream outputStream) {
        try {
            ExportCodec exportCodec = this.delegateHandler;
            // A set delegate takes every object type, so the byte and string cases run only when
            // it is null.
            if (exportCodec != null) {
                exportCodec.write(obj, str, outputStream);
                return;
            }
            if (obj instanceof byte[]) {
                outputStream.write((byte[]) obj);
                return;
            }
            if (obj instanceof String) {
                // The writer uses the platform default charset and is flushed but not closed, so
                // the caller's stream stays open.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                outputStreamWriter.write((String) obj);
                outputStreamWriter.flush();
                return;
            }
            throw new OutputSpaceException("no object DCH for MIME type " + this.mimeType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Passes reads and writes to an optional DataWriter delegate. Without one, read falls back to the
 * source's own stream and write fails with an OutputSpaceException naming the request's content
 * type.
 */
package unnamed;

import java.io.OutputStream;

public final class ContentHandlerWrapper implements DataWriter {
    public DataWriter delegate;
    public ModeDispatcher request;

    @Override
    public final Object read(ModeDispatcher source) {
        DataWriter writer = delegate;
        // A null delegate means the raw stream from source.openStream() is returned.
        return writer != null ? writer.read(source) : source.openStream();
    }

    @Override
    public final void write(Object obj, String mimeType, OutputStream stream) {
        try {
            DataWriter writer = delegate;
            if (writer != null) {
                writer.write(obj, mimeType, stream);
            } else {
                // The message reads the content type from request, so request must be set whenever
                // delegate is null.
                throw new OutputSpaceException("no DCH for content type ".concat(request.getContentType()));
            }
        } catch (Throwable e) {
            // The exception reaches the caller as it is, not wrapped.
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

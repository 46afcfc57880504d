/*
 * Holds the state for one streamed upload over an HttpURLConnection: the request callback, the
 * output stream and channel, and a finished flag. The executor, upload listener and connection
 * closer are handed to the base class.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadStreamHandler extends UploadHandlerBase {
    public final UrlRequestState callback;
    public OutputStream outputStream;
    public WritableByteChannel channel;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final HttpURLConnection urlConnection;

    public UploadStreamHandler(
            UrlRequestState callback, Executor userExecutor, UploadListener uploader,
            HttpURLConnection request, ClosableResource connectionCloser) {
        super(userExecutor, uploader, connectionCloser);
        this.callback = callback;
        this.urlConnection = request;
    }

    @Override
    public final void onError(Exception e) {
        // Errors from the upload data provider are wrapped under this message and reported through
        // callback.fail, rather than thrown from here.
        callback.fail(new UploadException("Exception received from UploadDataProvider", e));
    }
}

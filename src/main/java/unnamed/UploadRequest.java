/*
 * Upload request over an HttpURLConnection whose executors and body provider go to
 * BaseUploadRequest. When the upload data provider fails, onFailure wraps the cause in a
 * CallbackFailureException and hands it to the RequestState's fail, so that error reaches the
 * request instead of being thrown back to the caller.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadRequest extends BaseUploadRequest {
    public final HttpURLConnection connection;
    public final RequestState provider;
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public WritableByteChannel channel;
    public OutputStream outputStream;

    public UploadRequest(RequestState provider, Executor userExecutor, SerialExecutor serialExecutor,
                  HttpURLConnection connection, UploadBodyProvider provider2) {
        super(userExecutor, serialExecutor, provider2);
        this.provider = provider;
        this.connection = connection;
    }

    @Override
    public final void onFailure(Exception e) {
        CallbackFailureException e2 = new CallbackFailureException(
            "Exception received from UploadDataProvider", e);
        provider.fail(e2);
    }

}

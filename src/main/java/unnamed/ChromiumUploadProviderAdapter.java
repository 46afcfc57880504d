/*
 * Adapts an org.chromium.net UploadDataProvider to the platform android.net.http
 * UploadDataProvider. getLength and close pass straight through, while read and rewind wrap each
 * call's platform sink in a fresh PlatformUploadSinkAdapter before handing it to the delegate.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChromiumUploadProviderAdapter extends UploadDataProvider {
    public final org.chromium.net.UploadDataProvider delegate;

    public ChromiumUploadProviderAdapter(org.chromium.net.UploadDataProvider provider) {
        // A null provider fails at construction with this message, not on the first upload call.
        Objects.requireNonNull(provider, "Invalid UploadDataProvider.");
        this.delegate = provider;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    public final long getLength() throws IOException {
        return this.delegate.getLength();
    }

    public final void rewind(UploadDataSink sink) throws IOException {
        PlatformUploadSinkAdapter adapter = new PlatformUploadSinkAdapter(sink);
        this.delegate.rewind(adapter);
    }

    public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        PlatformUploadSinkAdapter adapter = new PlatformUploadSinkAdapter(sink);
        this.delegate.read(adapter, buffer);
    }
}

/*
 * Handles pushed data for one HTTP/2 stream that is then cancelled. It skips byteCount bytes of
 * the buffer, sends a reset with ErrorCode.CANCEL, and removes the stream id from the connection's
 * pending push requests.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;

public final class ResetStreamTask extends BaseTask {
    public final Http2Connection connection;

    public final Buffer buffer;
    public final int byteCount;
    public final int streamId;

    public ResetStreamTask(String name, Http2Connection http2Connection, int streamId, Buffer buffer, int byteCount, boolean finished) {
        super(name, true);
        this.connection = http2Connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    @Override
    public final long runTask() {
        try {
            // getClass throws if pushObserver is null, before any bytes are skipped.
            this.connection.pushObserver.getClass();
            this.buffer.skip(this.byteCount);
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            // The pending-push map is changed only while locked on the connection.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
            // -1 is returned both on success and when an IOException is swallowed.
            return -1;
        } catch (IOException ignored) {
            return -1;
        }
    }
}

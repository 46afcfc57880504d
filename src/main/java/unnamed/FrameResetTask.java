/*
 * Scheduled task that writes a reset for one stream with a given error code on its connection's
 * writer. If the write throws IOException, the connection is closed with PROTOCOL_ERROR as both
 * error codes and the exception as cause; -1 is returned either way.
 */
package unnamed;

import java.io.IOException;

public final class FrameResetTask extends ScheduledTask2 {
    public final ConnectionHandle connection;
    public final int streamId;
    public final ErrorKind errorCode;

    public FrameResetTask(String threadName, ConnectionHandle connection, int streamId, ErrorKind errorCode) {
        super(threadName, true);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long getInterval() {
        ConnectionHandle handle = connection;
        try {
            handle.writer.sendReset(streamId, errorCode);
        } catch (IOException e) {
            ErrorKind errorKind = ErrorKind.PROTOCOL_ERROR;
            handle.closeWithError(errorKind, errorKind, e);
        }
        return -1L;
    }
}

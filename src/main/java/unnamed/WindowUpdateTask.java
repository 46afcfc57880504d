/*
 * A queued task that writes one window update through the connection's writer, passing kind and
 * timestamp on unchanged. An IOException fails the whole connection, and execute always returns
 * -1.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends BaseTask {
    public final Http2Connection loader;
    public final int kind;
    public final long timestamp;

    public WindowUpdateTask(String taskName, Http2Connection loader, int kind, long timestamp) {
        super(taskName, true);
        this.loader = loader;
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final long execute() {
        Http2Connection connection = loader;
        try {
            connection.writer.windowUpdate(kind, timestamp);
        } catch (IOException e) {
            connection.failConnection(e);
        }
        return -1L;
    }
}

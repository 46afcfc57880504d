/*
 * Timeout for an HTTP/2 stream: on expiry it cancels the stream and may queue a ping on the owning
 * connection. Reading code calls throwIfTimedOut to turn an expired wait into a
 * SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
	public final Http2Stream connection;

	public PingTimeout(Http2Stream http2Connection) {
		this.connection = http2Connection;
	}

	@Override
	public final void timedOut() {
		connection.closeLater(ErrorCode.CANCEL);
		Http2Connection connection = this.connection.connection;
		synchronized (connection) {
			// A ping is scheduled only when nextPingId is not below pingsSent; the counter is
			// raised and a deadline 1,000,000,000 ns ahead is stored before the lock is released.
			if (connection.nextPingId < connection.pingsSent) {
				return;
			}
			connection.pingsSent++;
			connection.degradedPingsSent = System.nanoTime() + 1000000000L;
		}
		TaskQueue pingExecutor = connection.writerQueue;
		String execName = DateSizeUtils.concatWith(" ping", connection.connectionName);
		// The ping task goes on the writer queue with zero delay, after the lock is released.
		pingExecutor.schedule(new ScheduledTask(0, connection, execName), 0L);
	}

	public final void throwIfTimedOut() throws IOException {
		// exit() reports whether the timeout fired while it was entered.
		if (exit()) {
			throw newTimeoutException(null);
		}
	}

	@Override
	public final IOException newTimeoutException(IOException cause) {
		SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
		if (cause != null) {
			socketTimeoutException.initCause(cause);
		}
		return socketTimeoutException;
	}
}

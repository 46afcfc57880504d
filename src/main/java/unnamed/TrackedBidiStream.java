/*
 * Wraps a platform bidirectional stream so it can be handed out as an experimental Cronet stream,
 * forwarding each stream call unchanged to the wrapped one. reportError passes the tracker, URL
 * and observers captured at construction to StreamReporter, together with the given error details.
 */
package unnamed;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class TrackedBidiStream extends ExperimentalBidirectionalStream {
	public final BidirectionalStream stream;
	public final RequestTracker tracker;
	public final String url;
	public final Collection observers;

	public TrackedBidiStream(
			BidirectionalStream stream, RequestTracker tracker, String url, Collection observers) {
		this.stream = stream;
		this.tracker = tracker;
		this.url = url;
		this.observers = observers;
	}

	@Override public void read(ByteBuffer byteBuffer) {
		stream.read(byteBuffer);
	}

	@Override public void write(ByteBuffer byteBuffer, boolean finalFrame) {
		stream.write(byteBuffer, finalFrame);
	}

	@Override public void flush() {
		stream.flush();
	}

	@Override public void cancel() {
		stream.cancel();
	}

	@Override public boolean isDone() {
		return stream.isDone();
	}

	@Override public void start() {
		stream.start();
	}

	/**
	 * The argument after observers is always null when called from here.
	 */
	public final void reportError(int networkError, ResponseInfo info, CronetException error) {
		StreamReporter.reportError(
				tracker, url, observers, null, networkError, info, error);
	}
}

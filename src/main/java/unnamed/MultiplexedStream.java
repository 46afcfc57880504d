/*
 * Tracks one stream of a multiplexed connection: its header queue, its inbound source and outbound
 * sink, its flow-control counters and its error state. Header writes and closing change state
 * under the stream's monitor, and every path that ends the stream calls connection.removeStream
 * after releasing it. markClosed is the single gate for error closure: the first error code wins,
 * and only then is a reset sent, either queued through writeSynResetLater or written directly.
 * writeHeaders and closeIfOpen use isOpen to decide whether to remove the stream.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * A logical bidirectional stream.
 */
public final class MultiplexedStream {

	/**
	 * Only the low bit matters to isLocallyInitiated, so odd ids count as locally initiated.
	 */
	public final int id;
	/**
	 * Header blocks in arrival order. A remote stream starts with the constructor's block, and
	 * writeHeaders appends more.
	 */
	public final ArrayDeque<HeaderBlock> headersQueue;
    public final MultiplexedConnection connection;

    /** Headers and data from the peer. */
    public final StreamSource source;

    /** Transfers data from the application to the peer. */
	public final FlowControlSink sink;

	/**
	 * Set by writeHeaders. isOpen reports closed only when this is set and the source and sink are
	 * both done.
	 */
	public boolean hasResponseHeaders;

	/**
	 * Written only by markClosed under the monitor, and only while still null, so the first error
	 * code is the one kept.
	 */
	public ResetCode errorCode;
	public IOException errorException;

    /**
     * Starts at the peer's initial window size, while the source's window comes from the local
     * settings.
     */
    public long writeBytesMaximum;
    public long writeBytesTotal;
    public long readBytesTotal;
	public long readBytesAcknowledged;

    public final PingTimeout readTimeout;
    public final PingTimeout writeTimeout;

    public MultiplexedStream(int id, final MultiplexedConnection connection, final boolean buffered,
                final boolean inFinished, final HeaderBlock headers) {
		this.headersQueue = new ArrayDeque<>();

		this.id = id;
		this.connection = connection;
        this.writeBytesMaximum = connection.peerSettings.getInitialWindowSize();
        this.source = new StreamSource(this, connection.okHttpSettings.getInitialWindowSize(), inFinished);
        this.sink = new FlowControlSink(this, buffered);

        this.readTimeout = new PingTimeout(this);
        this.writeTimeout = new PingTimeout(this);

        // A locally initiated (odd id) stream must arrive without headers and an even id with
        // them. Id 3 with headers or id 2 without aborts construction.
        if (null != headers) {
            if (this.isLocallyInitiated()) {
                MultiFunctionAdapter.throwIllegalState("locally-initiated streams shouldn't have headers yet");
                throw null;
            }
        	this.headersQueue.add(headers);
        } else {
        	if (!this.isLocallyInitiated()) {
                MultiFunctionAdapter.throwIllegalState("remotely-initiated streams should have headers");
                throw null;
            }
        }
	}

    /**
     * Returns true if this stream is open. A stream is open until either:
     * <ul>
     * <li>an error code has been set, or
     * <li>the source is done, the sink is done and response headers were received.
     * </ul>
     */
    public synchronized boolean isOpen() {
        if (this.errorCode != null) {
            return false;
        }
        if ((this.source.finished || this.source.closed)
                && (this.sink.finishedOnClose || this.sink.closed)
                && this.hasResponseHeaders) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if this stream was created by this peer.
     */
	public boolean isLocallyInitiated() {
		// Id 5 gives true and id 4 gives false.
		boolean streamIsClient = (id & 1) == 1;
		return streamIsClient;
	}

    /**
     * The checks run in order, so a closed sink reports "stream closed" even when an error code is
     * also set. A stored IOException is rethrown as is; otherwise the code is wrapped in a
     * StreamError.
     */
    public void checkOutputOpen() {
        final FlowControlSink sink = this.sink;
        if (sink.closed) {
            MultiRoleAdapter.throwIoException("stream closed");
        } else if (sink.finishedOnClose) {
            MultiRoleAdapter.throwIoException("stream finished");
        } else if (null != this.errorCode) {
            throw sneakyThrow(null != this.errorException ? this.errorException : new StreamError(this.errorCode));
        }
    }

    public void writeHeaders(final HeaderBlock responseHeaders, final boolean outFinished) {
        boolean isOpen = false;
        final byte[] fin = ByteTable.BYTES;
        synchronized (this) {
            // Once response headers were seen, a final block is not queued and only finishes the
            // source. Any other block is queued and marks headers as received.
            if (this.hasResponseHeaders && outFinished) {
                this.source.getClass();
            } else {
                this.hasResponseHeaders = true;
                this.headersQueue.add(responseHeaders);
            }
            if (outFinished) {
                this.source.finished = true;
            }
            // isOpen is read while the lock is held, and notifyAll wakes threads waiting on this
            // stream's monitor.
            isOpen = this.isOpen();
            notifyAll();
        }
        // removeStream runs after the lock is released, so the stream monitor is not held while
        // the connection is called.
        if (!isOpen) {
            this.connection.removeStream(this.id);
        }
    }

    /**
     * Returns the stream's output stream.
     */
    public synchronized FlowControlSink getSink() {
        // A remote stream may hand out its sink only after hasResponseHeaders is set. A locally
        // initiated one always may.
        if (!this.hasResponseHeaders && !this.isLocallyInitiated()) {
            throw new IllegalStateException("reply before requesting the sink");
        }
		return this.sink;
	}

    /**
     * Uses the same gate as closeWithError, but the reset goes to writeSynResetLater instead of
     * straight to the writer.
     */
    public void closeLater(ResetCode errorCode) {
        if (this.markClosed(errorCode, null)) {
            this.connection.writeSynResetLater(this.id, errorCode);
        }
    }

    /**
     * Abruptly terminates a stream with a specified error.
     */
    public void closeWithError(ResetCode errorCode, final IOException e) {
		// The reset is written only when markClosed returns true, so a second close, or a stream
		// already finished both ways, sends nothing.
		if (markClosed(errorCode, e)) {
			connection.writer.rstStream(id, errorCode);
		}
	}

    /** Marks this stream to be closed. Returns true if the caller should send a reset frame to the peer. */
    public boolean markClosed(final ResetCode errorCode, final IOException errorException) {
        final byte[] fin = ByteTable.BYTES;
        synchronized (this) {
            // errorCode() re-enters this monitor, which Java allows for the thread already holding
            // it.
            if (errorCode() != null) {
                return false;
            }
            if (this.source.finished && this.sink.finishedOnClose) {
                return false;
            }
            this.errorCode = errorCode;
            this.errorException = errorException;
            notifyAll();
        }
        // Removal happens outside the lock, the same as in writeHeaders.
        this.connection.removeStream(this.id);
        return true;
    }

    /** Returns the error code if the stream was abnormally closed. */
    public synchronized ResetCode errorCode() {
        return this.errorCode;
    }

    /**
     * Cancels the stream if its source was closed early while the sink is done;
     * otherwise removes it from the connection once it is no longer open.
     */
    public void closeIfOpen() {
        final byte[] fin = ByteTable.BYTES;
        boolean isOpen = false;
        boolean closeNow = false;
        synchronized (this) {
            // If the source was closed but not finished and the sink is done, a CANCEL reset goes
            // out. If the source finished normally, the stream is only removed, and only once
            // isOpen reports false.
            closeNow = !this.source.finished && this.source.closed
                    && (this.sink.finishedOnClose || this.sink.closed);
            isOpen = this.isOpen();
        }
        if (closeNow) {
            this.closeWithError(ResetCode.CANCEL, null);
        } else if (!isOpen) {
            this.connection.removeStream(this.id);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

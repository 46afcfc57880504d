/*
 * Buffers bytes written to one HTTP/2 stream and sends them as data frames that never exceed the
 * stream's remaining write window. write emits frames while at least 16384 bytes are buffered,
 * flush drains the whole buffer, and close sends what remains with the end-of-stream flag on the
 * last frame. The window counters writeBytesTotal and writeBytesMaximum live on the stream, and
 * emitFrame changes them only while holding the stream's monitor, which is also where it waits.
 */
package unnamed;

import java.io.InterruptedIOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class FlowControlSink implements Sink {
    public final Buffer buffer;
    public boolean closed;
    public final Http2Stream connection;
    public final boolean finishedOnClose;

    public FlowControlSink(Http2Stream stream, boolean finishedOnClose) {
        this.connection = stream;
        this.finishedOnClose = finishedOnClose;
        this.buffer = new Buffer();
    }

    @Override // okio.Sink, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        Http2Stream stream = this.connection;
        byte[] bArr = ByteTable.table;
        boolean outFinishedOnLastFrame;
        synchronized (stream) {
            // A second close returns at once, so the final frame is never sent twice.
            if (this.closed) {
                return;
            }
            outFinishedOnLastFrame = stream.getErrorCode() == null;
        }
        Http2Stream stream2 = this.connection;
        if (!stream2.sink.finishedOnClose) {
            // emitFrame(true) flags only the frame that empties the buffer as final; with nothing
            // buffered and no error code, an empty final frame is sent instead.
            if (this.buffer.size > 0L) {
                while (this.buffer.size > 0L) {
                    emitFrame(true);
                }
            } else if (outFinishedOnLastFrame) {
                stream2.connection.writeData(stream2.id, true, null, 0L);
            }
        }
        synchronized (this.connection) {
            this.closed = true;
        }
        this.connection.connection.flush();
        this.connection.closeIfOpen();
    }

    @Override // okio.Sink, java.io.Flushable
    public final void flush() {
        Http2Stream stream = this.connection;
        byte[] bArr = ByteTable.table;
        synchronized (stream) {
            stream.checkOutputOpen();
        }
        while (this.buffer.size > 0L) {
            emitFrame(false);
            this.connection.connection.flush();
        }
    }

    @Override // okio.Sink
    public final Timeout timeout() {
        return this.connection.writeTimeout;
    }

    @Override // okio.Sink
    public final void write(Buffer buffer, long j) {
        byte[] bArr = ByteTable.table;
        this.buffer.write(buffer, j);
        while (true) {
            Buffer buffer2 = this.buffer;
            // Fewer than 16384 bytes stay buffered until a later write, flush or close.
            if (buffer2.size < 16384L) {
                return;
            }
            emitFrame(false);
        }
    }

    public final void emitFrame(boolean outFinishedOnLastFrame) {
        try {
            Http2Stream stream = this.connection;
            long toWrite;
            boolean outFinished;
            synchronized (stream) {
                stream.writeTimeout.enter();
                try {
                    // Wait until the write window allows more bytes
                    while (stream.writeBytesTotal >= stream.writeBytesMaximum && !this.finishedOnClose && !this.closed && stream.getErrorCode() == null) {
                        try {
                            // The wait sits between writeTimeout enter and exit, so a writer
                            // blocked here is subject to the stream's write timeout.
                            stream.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    stream.writeTimeout.exit();
                }
                stream.checkOutputOpen();
                // Example: with writeBytesMaximum 65535, writeBytesTotal 60000 and 16384 bytes
                // buffered, toWrite is 5535 and outFinished stays false because part of the buffer
                // remains.
                toWrite = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, this.buffer.size);
                stream.writeBytesTotal += toWrite;
                outFinished = outFinishedOnLastFrame && toWrite == this.buffer.size;
            }
            this.connection.writeTimeout.enter();
            try {
                Http2Stream stream2 = this.connection;
                // The data is written outside the stream's monitor, so other threads can update
                // the window in the meantime.
                stream2.connection.writeData(stream2.id, outFinished, this.buffer, toWrite);
            } finally {
                this.connection.writeTimeout.exit();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions such as InterruptedIOException leave
     * emitFrame undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

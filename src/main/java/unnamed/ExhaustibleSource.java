/*
 * Source that reads from a delegate and stays closed or exhausted once it becomes so.
 */
package unnamed;

import okio.Buffer;

/**
 * A source that latches exhaustion: the first {@link #read} of {@code -1}
 * marks it exhausted and runs the end-of-input hook once.
 */
public final class ExhaustibleSource extends AbstractSource {

    public boolean exhausted;

    public ExhaustibleSource(SourceDelegate source) {
        super(source);
    }

    @Override
    public final long read(Buffer bufferField, long limit) {
        if (closed) {
            // Reading after close logs "closed" and returns 0, not -1.
            ContinuationHelper.logError("closed");
            return 0L;
        } else if (exhausted) {
            return -1L;
        } else {
            // Asks the superclass for the caller's limit on each read.
            long readBytes = super.read(bufferField, limit);
            if (readBytes == -1L) {
                exhausted = true;
                closeInternal();
                return -1L;
            }

            return readBytes;
        }
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }

        // closeInternal runs at most once: either on the first -1 from read, or here if the input
        // was never exhausted.
        if (!exhausted) {
            closeInternal();
        }

        closed = true;
    }
}

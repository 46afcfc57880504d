/*
 * Records that a temporary file was released: `close` only flips the atomic flag, and it leaves
 * the file and its owner as they are.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class TempFileHandle implements CloseableHandle {
    public final TempFileOwner source;
    public final AtomicBoolean closed;
    public final File file;

    public TempFileHandle(File file, TempFileOwner source) {
        this.file = file;
        this.source = source;
        this.closed = new AtomicBoolean(false);
    }

    /**
     * Calling this more than once has the same effect as calling it once.
     */
    @Override
    public final void close() {
        closed.set(true);
    }
}

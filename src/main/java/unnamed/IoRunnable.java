/*
 * A task whose run may fail with an IOException (the copied network/upload code runs these:
 * closing an upload body, a stream copy of ProviderStreamTask, FutureTask's I/O step).
 */
package unnamed;

import java.io.IOException;

public interface IoRunnable {
    void run() throws IOException;
}

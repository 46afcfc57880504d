/*
 * Callback that returns a result and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ThrowingRunnable {
    Object run() throws IOException;
}

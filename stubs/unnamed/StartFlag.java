/*
 * Stand-in for the library-private static once-flag that ContinuationDispatcher kind 16 sets before it
 * resumes its task: only the first call across all instances resumes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StartFlag {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private StartFlag() {
    }
}

/*
 * Stand-in for the library-internal entry caches CrashHandler's trim-memory kind 1 empties when
 * the process is trimmed in the background (kind 1 is constructed nowhere in the app).
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public final class TrimmedEntries {
    public static final LinkedHashMap entries = new LinkedHashMap();
    public static final LinkedHashMap pendingEntries = new LinkedHashMap();
    public static final ArrayDeque queue = new ArrayDeque();

    private TrimmedEntries() {
    }
}

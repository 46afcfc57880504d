/*
 * Stand-in for the library-internal memory-state singleton that CrashHandler's trim-memory kinds
 * (1 and 2, an R8-merged ComponentCallbacks2 of a library; constructed nowhere in the app) touch
 * only to have it initialized.
 */
package unnamed;

public final class MemoryState {
    public static final MemoryState INSTANCE = new MemoryState();

    private MemoryState() {
    }
}

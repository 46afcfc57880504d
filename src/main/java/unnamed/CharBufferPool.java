/*
 * Shared singleton holding a counter and an ArrayDeque2 store, both starting empty.
 */
package unnamed;

public final class CharBufferPool {
    public static final CharBufferPool INSTANCE;
    public int count;
    public final ArrayDeque2 store = new ArrayDeque2();

    static {
        INSTANCE = new CharBufferPool();
    }
}

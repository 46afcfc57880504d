/*
 * Shared singleton holding a counter and an ArrayDeque store, both starting empty.
 */
package unnamed;

public final class CharBufferPool {
    public static final CharBufferPool INSTANCE;
    public int count;
    public final kotlin.collections.ArrayDeque<char[]> store = new kotlin.collections.ArrayDeque<>();

    static {
        INSTANCE = new CharBufferPool();
    }
}

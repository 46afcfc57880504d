/*
 * Stand-in for kotlinx-serialization-json's CharArrayPool (internal; its arrays deque and charsTotal
 * are private), as JsonCodec's copy of Json.encodeToString borrows and JsonTextBuffer.releaseChars
 * returns the 128-char buffers: arrays = the free buffers, totalChars = their summed length, kept
 * under MAX_CHARS (kotlinx's default pool size, 2M chars). Callers synchronize on INSTANCE.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class CharPool {
    public static final CharPool INSTANCE = new CharPool();
    public static final int MAX_CHARS = 2 * 1024 * 1024;

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int totalChars;

    private CharPool() {
    }

    /** Gives a buffer back unless the pool already holds MAX_CHARS. */
    public synchronized void release(char[] array) {
        if (totalChars + array.length < MAX_CHARS) {
            totalChars += array.length;
            arrays.addLast(array);
        }
    }
}

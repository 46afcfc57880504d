/*
 * Stand-in for kotlinx-serialization-json's JsonToStringWriter (internal; its array, size and
 * ensureTotalCapacity are private), as JsonTypeWriter's copy of the streaming encoder writes into it:
 * payload = the char array, count = the used length.
 */
package unnamed;

import java.util.Arrays;

public final class JsonTextBuffer {
    public char[] payload = new char[128];
    public int count;

    /** Makes room for additional chars after oldSize; returns oldSize (ensureTotalCapacity). */
    public int ensureCapacity(int oldSize, int additional) {
        int newSize = oldSize + additional;
        if (payload.length <= newSize) {
            payload = Arrays.copyOf(payload, Math.max(newSize, oldSize * 2));
        }
        return oldSize;
    }

    public void appendString(String text) {
        int length = text.length();
        if (length == 0) {
            return;
        }
        ensureCapacity(count, length);
        text.getChars(0, length, payload, count);
        count += length;
    }

    public void append(char c) {
        ensureCapacity(count, 1);
        payload[count++] = c;
    }

    /** Returns the char array to CharPool (JsonToStringWriter.release). */
    public void releaseChars() {
        CharPool.INSTANCE.release(payload);
    }

    @Override
    public String toString() {
        return new String(payload, 0, count);
    }
}

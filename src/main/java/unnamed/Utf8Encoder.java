/*
 * Base type for UTF-8 encoding and decoding over byte arrays. Subclasses supply encode,
 * isCompleteAt and decode, while encodeUtf8Into is a static helper built on String.getBytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * An abstract UTF-8 encoder.
 */
abstract public class Utf8Encoder {
    /**
     * Encodes a string into a buffer.
     *
     * @param string string to encode
     * @param data buffer to write to
     * @return result of the encoding
     */
    public abstract int encode(String string, byte[] data, int min, int max);

    /**
     * Checks bytes of a buffer.
     *
     * @param data data to check
     * @param index the start index of the bytes to read
     * @return result of the check
     */
    public abstract boolean isCompleteAt(int state, byte[] data, int index);

    /**
     * Decodes a UTF-8 string.
     *
     * @param data data to decode
     * @param index the start index of the bytes to read
     * @return decoded UTF-8 string
     */
    public abstract String decode(int length, byte[] data, int index);

    /**
     * Copies the UTF-8 bytes of a string into a buffer.
     *
     * @param string string to encode
     * @param out buffer to store the encoded result
     * @param index the start index to write at
     * @param limit bound checked against the encoded length
     * @return index after the written bytes
     */
    public static int encodeUtf8Into(String string, byte[] out, int index, int limit) {
        // The whole string is encoded into a temporary array first, so its byte length is known
        // before anything is written to out.
        byte[] utf8Bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = utf8Bytes.length;
        if (length > limit - index) {
            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
        } else {
            // If out cannot hold the bytes from index onward, System.arraycopy throws
            // IndexOutOfBoundsException before copying, so out is never partly written.
            System.arraycopy(utf8Bytes, 0, out, index, utf8Bytes.length);
            // Returns the next free index. For example, "héllo" is six UTF-8 bytes, so starting at
            // index 4 returns 10.
            return index + utf8Bytes.length;
        }
    }
}

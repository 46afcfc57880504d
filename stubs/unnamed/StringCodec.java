/*
 * Stands in for protobuf's Utf8.Processor as the ads SDK's shaded decoders use it:
 * decodeUtf8(index, bytes, size) = the string of size UTF-8 bytes from index.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public class StringCodec {
    public String decodeUtf8(int index, byte[] bytes, int size) {
        return new String(bytes, index, size, StandardCharsets.UTF_8);
    }
}

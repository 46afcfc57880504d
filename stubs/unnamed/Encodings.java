/*
 * Stand-in for google-http-client's Charsets as the copy of JsonFactory.toString
 * (unnamed.JsonCodec2.toJson) names it, and protobuf-lite's Internal (Dispatcher): UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /** The same, as protobuf-lite's Internal.UTF_8 (Dispatcher's schema factory copy). */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encodings() {
    }
}

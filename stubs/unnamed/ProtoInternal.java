/*
 * Stand-in for the protobuf-lite Internal class (its UTF-8 charset constant, read by TaggedValue2 kind 12).
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }
}

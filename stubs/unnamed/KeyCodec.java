/*
 * Tink's object identifier for a serialized key's type URL, under the name TaggedHolder2.fromRequest calls
 * (ProtoKeySerialization: Util.toBytesFromPrintableAscii(typeUrl)).
 */
package unnamed;

import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public final class KeyCodec {
    private KeyCodec() {
    }

    public static Bytes decode(String typeUrl) {
        return Util.toBytesFromPrintableAscii(typeUrl);
    }
}

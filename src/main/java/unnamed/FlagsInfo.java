/*
 * The default map entry of HttpFlagSet's `flags` field (map<string, FlagValue>; protobuf-lite's
 * generated FlagsDefaultEntryHolder of Cronet's httpflags.Flags, which HttpFlagSet copies): string
 * keys, message values whose default is Cronet's FlagValue default instance.
 */
package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

import org.chromium.net.httpflags.FlagValue;

public final class FlagsInfo {
    public static final MapEntryLite<String, FlagValue> flags = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, FlagValue.getDefaultInstance());

    private FlagsInfo() {
    }
}

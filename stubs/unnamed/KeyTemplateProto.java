/*
 * Stand-in for Tink's KeyTemplate proto message under the copy's name (ErrorReporter's XChaCha20
 * parameters serialization): type URL, serialized key format and output prefix type.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class KeyTemplateProto {
    String typeUrl = "";
    ByteString value = ByteString.EMPTY;
    OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    public static TemplateBuilder newBuilder() {
        return new TemplateBuilder();
    }
}

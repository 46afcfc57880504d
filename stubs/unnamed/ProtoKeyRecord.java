/*
 * Stand-in for Tink's internal ProtoKeySerialization: the key's type URL, its serialized proto
 * value, the key material type, the output prefix type and the ID requirement (null without one).
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ProtoKeyRecord implements SerializationBase {
    public final String typeUrl;
    public final ByteString value;
    public final KeyVisibility keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private ProtoKeyRecord(String typeUrl, ByteString value, KeyVisibility keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static ProtoKeyRecord create(String typeUrl, ByteString value, KeyVisibility keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        if ((outputPrefixType == OutputPrefixType.RAW) != (idRequirement == null)) {
            throw new IllegalArgumentException("Keys with output prefix type raw should not have an id requirement.");
        }
        return new ProtoKeyRecord(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}

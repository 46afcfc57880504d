/*
 * A protobuf-lite message type with two int fields and two list fields. Its dynamicMethod maps
 * operation code minus one: 0 gives the byte 1, 2 a MessageSchemaInfo with the field-name array
 * ending in EntryVerifier.INSTANCE, 3 a new instance, 4 a LiteBuilder on the default, 5 the
 * default. Code 1 and any other code throw NullPointerException.
 */
package unnamed;

public final class ProtoMessageLite3 extends ParsedMessage {
    private static final ProtoMessageLite3 zzb;
    private int zzd;
    private ProtoListField zze;
    private ProtoListField zzf;
    private int zzg;

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The object array lines up with the schema string's field entries, so its order
                // must match the field layout.
                Object[] objArr = {"", "", "", "", EntryVerifier.INSTANCE};
                ProtoMessageLite3 protoMessageLite3 = zzb;
                return new MessageSchemaInfo(protoMessageLite3, "", objArr);
            case 3:
                return new ProtoMessageLite3();
            case 4:
                return new LiteBuilder(zzb);
            case 5:
                return zzb;
        }
    }

    static {
        // zzb is set before registration so that lookups through registerDefault and code 5 see
        // the same instance.
        ProtoMessageLite3 protoMessageLite3 = new ProtoMessageLite3();
        zzb = protoMessageLite3;
        ParsedMessage.registerDefault(ProtoMessageLite3.class, protoMessageLite3);
    }
}

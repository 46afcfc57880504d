/*
 * A protobuf-lite style message with one boolean field, read through isEnabled. The shared base
 * calls dispatchOperation, which subtracts one from the operation number to pick a case. The cases
 * return the initialized flag 1, the schema info, a new instance, a builder or the default
 * instance. The static block creates DEFAULT_INSTANCE and registers it, so parseFrom has a
 * prototype to parse into.
 */
package unnamed;

public final class BoolMessageProto extends ProtoMessageBase {
    private static final BoolMessageProto DEFAULT_INSTANCE;
    private int zzb;
    private boolean zzd;

    public static BoolMessageProto parseFrom(byte[] bArr, ExtensionLookup lookup) throws ProtoParseException {
        return (BoolMessageProto) ProtoMessageBase.parseBytes(DEFAULT_INSTANCE, bArr, lookup);
    }

    public static BoolMessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchOperation(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new BoolMessageProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new BoolMessageProto();
        ProtoMessageBase.registerDefault(BoolMessageProto.class, DEFAULT_INSTANCE);
    }

    public final boolean isEnabled() {
        return this.zzd;
    }
}

/*
 * Message type with three int fields whose default instance is registered when the class loads;
 * dispatchMethod hands out its schema info, new instances, a wrapper and the default instance on
 * request.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage2 {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze;
    private int zzf;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        // Codes are shifted down by one. Code 1 gives the byte 1, 3 the schema info, 4 a new
        // message, 5 a ProtoWrapper around the default, and 6 the default itself. Any other code,
        // 2 included, reaches throw null and so raises a NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objs = new Object[]{"", "", ProtoEnumVerifiers.FieldsEnumVector, "", LangMessage2.FieldType};
                return new RawMessageInfo(ProtoMessage4.DEFAULT_INSTANCE, "", objs);
            }
            case 3: {
                return new ProtoMessage4();
            }
            case 4: {
                return new ProtoWrapper(ProtoMessage4.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage4.DEFAULT_INSTANCE;
            }
        }

        throw null;
    }
}

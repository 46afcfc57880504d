/*
 * Lite message with no fields in its schema, registered as its class's default instance when the
 * class loads. dynamicMethod answers by code: 1 gives the byte 1, 3 builds RawMessageInfo for the
 * default instance, 4 a new instance, 5 a DefaultInstanceWrapper and 6 the shared default.
 */
package unnamed;

public final class ProtoLiteMessage extends GeneratedMessage2 {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int flags;
    private boolean initialized;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3:
                final Object[] fieldNames = {"", ""};
                final ProtoLiteMessage defaultInstance = DEFAULT_INSTANCE;
                final RawMessageInfo rawInfo = new RawMessageInfo(defaultInstance, "", fieldNames);
                return rawInfo;
            case 4:
                return new ProtoLiteMessage();
            case 5:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
        }
        // Any other code throws a NullPointerException.
        throw null;
    }

    static {
        final ProtoLiteMessage instance = new ProtoLiteMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(ProtoLiteMessage.class, DEFAULT_INSTANCE);
    }
}

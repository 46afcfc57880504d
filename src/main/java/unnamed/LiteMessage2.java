/*
 * Protobuf-lite message with no fields; at class load, its default instance is created and
 * registered.
 */
package unnamed;

public final class LiteMessage2 extends GeneratedMessage2 {
    private UnknownFields unknownFields;
    private int bitField0;

    public LiteMessage2() {
    }

    @Override
    public final Object dynamicMethod(int p) {
        // Operation codes: 1 returns the byte 1, 3 returns message info with empty strings, 4 a
        // new instance, 5 a wrapper around the default instance, and 6 the default instance
        // itself; any other code throws.
        switch (p) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] nfos = new Object[] {"", ""};
                var info = new RawMessageInfo(DEFAULT_INSTANCE, "", nfos);
                return info;
            }
            case 4:
                return new LiteMessage2();
            case 5:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessage2.registerDefaultInstance(LiteMessage2.class, DEFAULT_INSTANCE = new LiteMessage2());
    }

    private static final LiteMessage2 DEFAULT_INSTANCE;
}

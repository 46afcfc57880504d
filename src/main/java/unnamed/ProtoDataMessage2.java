/*
 * Message of the same protobuf-lite shape as ProtoConfigMessage, holding a bit field and two int
 * fields, with one default instance created and registered when the class loads.
 */
package unnamed;

public final class ProtoDataMessage2 extends GeneratedMessage2 {
    private static final ProtoDataMessage2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoDataMessage2();
        registerDefaultInstance(ProtoDataMessage2.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private int count;
    private int status;

    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new MessageBuilder(ProtoDataMessage2.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoDataMessage2();
            }
            case 2: {
                final Object[] array = {"", "", AdHelper.INSTANCE_J, "", DefaultCompat.ENUM_VERIFIER};
                final ProtoDataMessage2 default_INSTANCE = ProtoDataMessage2.DEFAULT_INSTANCE;
                return new RawMessageInfo(default_INSTANCE, "", array);
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return ProtoDataMessage2.DEFAULT_INSTANCE;
            }
        }
    }
}

/*
 * Lite message whose dispatch switch serves the runtime's requests by op code. Op 1 returns the
 * byte 1. Op 3 returns the RawMessageInfo schema for the fields below, and ops 4, 5 and 6 return a
 * new instance, a builder wrapping the default, and the shared default. The static block creates
 * the default before registering it, so class-based lookups find a non-null instance.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessage2 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1 = 0;
    private int mode;
    private int retryCount;
    private int timeoutMs;
    private Object payload;

    static {
        DEFAULT_INSTANCE = new ProtoSettings();
        registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int op) {
        // The op is shifted down by one, so case 0 is op 1 and so on. Op 2, and any op above 6,
        // reaches the default branch.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The object array lists, in the order the schema expects, the helper objects and
                // message classes used to read these fields.
                Object[] objectArray = {"", "", "", "", "", AdHelper.INSTANCE_L, "", AlignmentKind.VERIFIER, ProtoMessage8.class, ProtoMessageVariant.class, ProtoMessageOption.class, LiteMessage.class, ProtoMessageLite2.class};
                ProtoSettings protoSettings = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoSettings, "", objectArray);
            }
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

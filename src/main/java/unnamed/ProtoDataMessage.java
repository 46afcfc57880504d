/*
 * A message type with two object fields and a bit field. Its static block creates one default
 * instance and registers it with GeneratedMessage2, and dispatch answers per-operation requests
 * around that instance.
 */
package unnamed;

public final class ProtoDataMessage extends GeneratedMessage2 {
    private ProtoConfig config;
    private ProtoStats stats;
    private int bitField;

    @Override
    public final Object dispatch(int operation) {
        // Operations are counted from 1: 1 returns the byte 1, 3 message info, 4 a new instance, 5
        // a wrapper and 6 the default; any other value throws.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    private static final ProtoDataMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoDataMessage();
        GeneratedMessage2.registerDefaultInstance(ProtoDataMessage.class, DEFAULT_INSTANCE);
    }
}

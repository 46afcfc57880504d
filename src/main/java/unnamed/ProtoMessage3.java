/*
 * Message class holding two nested message fields and a presence bit field. A shared default
 * instance is registered with GeneratedMessage2 when the class loads, and dynamicMethod answers
 * the base class's requests by number.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage2 {
    private FeatureFlags extraMessage;
    private NestedMessage subMessage;
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    private int bitField0;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 returns 1, 3 builds the message info, 4 a new instance,
        // 5 a wrapper of the default and 6 the default itself. Any other number throws
        // NullPointerException.
        int iOrdinal = i - 1;
        if (iOrdinal != 0) {
            if (iOrdinal != 2) {
                if (iOrdinal == 3) {
                    return new ProtoMessage3();
                }
                if (iOrdinal == 4) {
                    return new ProtoWrapper(DEFAULT_INSTANCE);
                }
                if (iOrdinal == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new LiteMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}

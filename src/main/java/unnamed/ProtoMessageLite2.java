/*
 * A generated lite message with two int fields. Its single default instance is registered with
 * GeneratedMessage2 when the class loads, and the runtime then asks dispatch for what it needs.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessage2 {
    private static final ProtoMessageLite2 DEFAULT_INSTANCE = new ProtoMessageLite2();
    // Read reflectively through the message schema
    private int flags;
    private int value;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessageLite2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        // The switch runs on method - 1, so case 0 answers method 1. For example, method 4 hits
        // case 3 and gets a fresh empty message, and method 6 gets DEFAULT_INSTANCE.
        switch(method - 1) {
            case 0: {
                return Byte.valueOf(((byte)1));
            }
            case 2: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", DefaultValueHolder.DEFAULT_VALUE});
            }
            case 3: {
                return new ProtoMessageLite2();
            }
            case 4: {
                return new ProtoWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }

        throw null;
    }
}

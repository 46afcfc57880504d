/*
 * Defines a message type with two int fields. Its shared default instance is built and registered
 * with GeneratedMessage2 once, when the class is initialised. dispatchMethod answers numbered
 * requests with that instance, a new message, a wrapper or message info.
 */
package unnamed;

public final class DefaultProtoMessage extends GeneratedMessage2 {
    private static final DefaultProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;

    static {
        DefaultProtoMessage defaultMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultMessage;
        GeneratedMessage2.registerDefaultInstance(DefaultProtoMessage.class, defaultMessage);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dispatchMethod(int i) {
        // Codes start at 1: i=1 gives the byte 1, i=4 a new message and i=6 the shared default.
        // i=2 and unknown codes end in a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

/*
 * A protobuf-lite style message with a bit field and one nested payload. Its single default
 * instance is created and registered once when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage2 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoLiteMessage2 payload;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object buildMessage(int mode) {
        // Modes are offset by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // builder and 6 the default. Mode 2 and any unknown mode reach default and throw
        // NullPointerException through throw null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

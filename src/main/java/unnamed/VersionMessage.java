/*
 * Message class with a single int field, version_, field number 1. The static initializer creates
 * the default instance and registers it, and parseFrom parses against that instance. invokeMethod
 * dispatches on BitUtils.toIndex(n). Index 0 returns 1, 2 returns message info naming the field, 3
 * a new instance, 4 a builder, 5 the default instance and 6 a lazily created parser. Any other
 * index throws.
 */
package unnamed;

public final class VersionMessage extends BackingList {
    private static final VersionMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    public VersionMessage() {
    }

    static {
        VersionMessage defaultInstance = new VersionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BackingList.registerDefaultInstance(VersionMessage.class, defaultInstance);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessage parseFrom(ByteStringView byteStringView, RegistryLite registryLite) {
        return (VersionMessage)BackingList.parsePartial(DEFAULT_INSTANCE, byteStringView, registryLite);
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object invokeMethod(int n) {
        int n2 = BitUtils.toIndex(n);
        if (n2 != 0) {
            if (n2 != 2) {
                if (n2 != 3) {
                    if (n2 != 4) {
                        if (n2 != 5) {
                            if (n2 != 6) {
                                // throw null raises NullPointerException, so an index such as 1
                                // fails here.
                                throw null;
                            }
                            // Double-checked locking: PARSER is volatile and re-read under the
                            // class lock, so only one parser is ever published.
                            MessageParser messageParser = PARSER;
                            if (messageParser == null) {
                                Class<VersionMessage> object = VersionMessage.class;
                                synchronized (object) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new DefaultInstanceParser();
                                        PARSER = messageParser;
                                    }
                                    return messageParser;
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE, (byte)1);
                }
                return new VersionMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_"});
        }
        return (byte)1;
    }
}

/*
 * Protobuf-lite style message with one shared default instance created and registered at class
 * load; dynamicMethod answers the runtime's numbered requests by creating builders, new instances,
 * schema info or returning the default.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessage2 {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoConfigMessage();
        registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private int version;
    private HeaderMessage header;
    private SettingsMessage body;

    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 4: {
                return new MessageBuilder(ProtoConfigMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoConfigMessage();
            }
            case 2: {
                final Object[] array = {"", "", "", AlignmentKind.ENUM_VERIFIER, ""};
                final ProtoConfigMessage default_INSTANCE = ProtoConfigMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(default_INSTANCE, "", array);
            }
            case 0: {
                return (byte) 1;
            }
            case 5: {
                return ProtoConfigMessage.DEFAULT_INSTANCE;
            }
        }
    }
}

/*
 * Holds a message with an integer version and an optional nested params message, built on the
 * BackingList base. A single default instance is created in the static initializer and registered
 * with the base class. Parsing, building and parser lookup all go through that instance, while
 * dynamicMethod supplies the per-kind objects the base class asks for.
 */
package unnamed;

public final class ConfigMessage extends BackingList {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: bit 0 is set by setParams, so a params field that was set can be told apart
     * from one that never was.
     */
    private int bitField0_;
    private int version_;
    private ParamsMessage params_;

    public final int getVersion() {
        return this.version_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // A null field reads as ParamsMessage's default instance, so this getter never returns
        // null.
        return paramsMessage != null ? paramsMessage : ParamsMessage.getDefaultInstance();
    }

    public final void setParams(ParamsMessage value) {
        this.params_ = value;
        this.bitField0_ |= 1;
    }

    // Dispatches the generated-message operations by their kind.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Kinds map as follows: 0 gives the Byte 1, 2 the schema, 3 a fresh instance, 4 a builder,
        // 5 the default instance and 6 the shared parser; any other kind reaches throw null.
        int i = BitUtils.getMethodKind(methodToInvoke);
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        return new MessageBuilder(DEFAULT_INSTANCE);
                    }
                    if (i == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (i != 6) {
                        throw null;
                    }
                    MessageParser messageParser = PARSER;
                    if (messageParser == null) {
                        // The check is repeated under the class lock and the field is volatile, so
                        // only one parser is created even when threads race.
                        synchronized (ConfigMessage.class) {
                            messageParser = PARSER;
                            if (messageParser == null) {
                                messageParser = new ParserImpl();
                                PARSER = messageParser;
                            }
                        }
                    }
                    return messageParser;
                }
                return new ConfigMessage();
            }
            Object[] objectArray = new Object[]{"bitField0_", "version_", "params_"};
            String string = "";
            ConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new SchemaInfo(defaultInstance, string, objectArray);
        }
        return Byte.valueOf((byte) 1);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserInternal();
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilderInternal();
    }

    public static ConfigMessage parseFrom(ByteStringView data, ExtensionLookup extensionRegistry) {
        return (ConfigMessage) BackingList.parseFromInternal(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        ConfigMessage msg = configMessage;
        DEFAULT_INSTANCE = msg;
        BackingList.registerDefaultInstance(ConfigMessage.class, msg);
    }
}

/*
 * Message type that registers its one default instance with ParsedMessage when the class loads and
 * answers framework requests through dispatch.
 */
package unnamed;

public final class ConfigMessage3 extends ParsedMessage {
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int bitField;
    private int version;

    static {
        ParsedMessage.registerDefault(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setVersion(ConfigMessage3 configMessage3, int i) {
        // The stored version is one less than the argument, so setVersion(m, 1) stores 0, and bit
        // 0 of bitField records that version was set.
        configMessage3.version = i - 1;
        configMessage3.bitField |= 1;
    }

    // The operation code is one-based.
    @Override
    public final Object dispatch(int i) {
        // Code 1 returns byte 1, 3 the schema, 4 a fresh instance, 5 a builder over the default
        // and 6 the default itself; code 2 and all others reach throw null, which throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ConfigEnums.VERIFIER};
                ConfigMessage3 configMessage3 = DEFAULT_INSTANCE;
                return new SchemaInfo(configMessage3, "", objArr);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

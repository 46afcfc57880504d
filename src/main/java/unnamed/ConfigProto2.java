/*
 * A message class with three private fields whose default instance is registered when the class
 * loads. dynamicMethod answers the message runtime's requests by index.
 */
package unnamed;

public final class ConfigProto2 extends GeneratedMessage2 {
    private static final ConfigProto2 DEFAULT_INSTANCE = new ConfigProto2();
    // Field names are referenced by the message schema.
    private int zzd;
    private int zze;
    private ConfigValue zzf;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigProto2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one. An index of 1 returns the byte 1, 3 returns the
        // message info, 4 a new instance, 5 a builder and 6 the shared default. Any other index,
        // including 2, throws NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", FieldVerifiers.DEFAULT, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigProto2();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

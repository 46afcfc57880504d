/*
 * Message type with a single registered default instance. Its newMessage switch supplies schema
 * info, new instances, builders or the default, according to a 1-based method code.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage2 {
    /**
     * Assigned and registered in the static block, which runs before any newMessage call on this
     * class.
     */
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    /**
     * No constructor here sets these fields, so new instances start with 0 and null.
     */
    private int zzd;
    private ProtoField zzf;
    private int zze;

    static {
        SettingsMessage2 defaultInstance;
        defaultInstance = new SettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefault(SettingsMessage2.class, defaultInstance);
    }

    @Override
    public final Object newMessage(
            final int method) {
        // Method 1 gives Byte 1, and method 3 gives a LiteMessageInfo whose field array carries
        // LogKey.FIELD_INFO. Methods 4, 5 and 6 give a new message, a builder over the default,
        // and the default. Code 2 and all other codes throw NullPointerException.
        final int index = method - 1;
        Object result;
        if (index != 0x0) {
            if (index != 0x2) {
                if (index != 0x3) {
                    if (index != 0x4) {
                        if (index != 0x5) {
                            throw null;
                        }
                        result = SettingsMessage2.DEFAULT_INSTANCE;
                    } else {
                        result = new MessageBuilder(SettingsMessage2.DEFAULT_INSTANCE);
                    }
                } else {
                    result = new SettingsMessage2();
                }
            } else {
                final Object[] fieldObjects;
                fieldObjects = new Object[]{"", "", LogKey.FIELD_INFO, ""};
                final SettingsMessage2 defaultInstance;
                defaultInstance = SettingsMessage2.DEFAULT_INSTANCE;
                result = new LiteMessageInfo(defaultInstance, "", fieldObjects);
            }
        } else {
            result = Byte.valueOf((byte) 1);
        }
        return result;
    }
}

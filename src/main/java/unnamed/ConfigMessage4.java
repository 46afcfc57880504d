/*
 * A message type that registers one shared default instance in a static initializer. dynamicMethod
 * maps an operation number to a result: 1 gives (byte) 1, 3 gives schema info built on the default
 * instance, 4 gives a new empty message, 5 gives a DefaultInstanceWrapper, and 6 gives the default
 * instance itself.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage2 {
    private static final ConfigMessage4 DEFAULT_INSTANCE=new ConfigMessage4();
    private ProtoPayload config;
    private DetailsPayload details;
    private int bitField0;

    static {
        registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    @Override public final Object dynamicMethod(int op) {
        // Shifting by one makes op 4 become 3, which selects new ConfigMessage4(). Op 2, or any
        // number outside 1, 3, 4, 5 and 6, reaches throw null, which raises NullPointerException.
        int i=op - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        throw null;
                    } else {
                        return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ConfigMessage4();
                }
            } else {
                Object[] objArray = {"", "", ""};
                ConfigMessage4 conf = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(conf, "", objArray);
            }
        } else {
            return (byte) 1;
        }
    }
}

/*
 * Message class with one default instance that is built and registered once. Its newMessage method
 * switches on a method code to return schema info, a fresh instance, a builder or that default.
 */
package unnamed;

public final class AdSettingsMessage extends GeneratedMessage2 {
    /**
     * Created in the static block before any newMessage call can read it, and every builder from
     * newMessage starts from it.
     */
    private static final AdSettingsMessage DEFAULT_INSTANCE;
    private int zzd;
    private String zzg;
    private String zzh;
    private ProtoSubMessage zze;
    private ProtoSubMessage2 zzf;

    static {
        final AdSettingsMessage defaultInstance;
        defaultInstance = new AdSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefault(AdSettingsMessage.class, defaultInstance);
    }

    /**
     * Both string fields start as the same empty string rather than null.
     */
    public AdSettingsMessage() {
        super();
        final String emptyString;
        emptyString = "";
        this.zzg = emptyString;
        this.zzh = emptyString;
    }

    @Override
    public final Object newMessage(
            final int method) {
        // Codes are 1-based: method 1 yields Byte 1, 3 the LiteMessageInfo, 4 a new message, 5 a
        // builder and 6 the default instance. Code 2 and any other code reach throw null, which
        // raises NullPointerException. For example, method 5 gives index 4 and a MessageBuilder.
        final int index = method - 1;
        Object result;
        if (index != 0x0) {
            if (index != 0x2) {
                if (index != 0x3) {
                    if (index != 0x4) {
                        if (index != 0x5) {
                            throw null;
                        }
                        result = AdSettingsMessage.DEFAULT_INSTANCE;
                    } else {
                        result = new MessageBuilder(AdSettingsMessage.DEFAULT_INSTANCE);
                    }
                } else {
                    result = new AdSettingsMessage();
                }
            } else {
                final Object[] fieldObjects;
                final String strZero;
                strZero = "";
                fieldObjects = new Object[]{strZero, strZero, strZero, strZero, ""};
                final AdSettingsMessage defaultInstance;
                defaultInstance = AdSettingsMessage.DEFAULT_INSTANCE;
                result = new LiteMessageInfo(defaultInstance, "", fieldObjects);
            }
        } else {
            result = Byte.valueOf((byte) 1);
        }
        return result;
    }
}

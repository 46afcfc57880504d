/*
 * Message type with one boolean field and its presence word; its default instance is created and
 * registered in a static initializer, and it has no setters.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessage2 {
    private static final SettingsProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SettingsProto();
        GeneratedMessage2.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private boolean enabledFlag;

    @Override
    @SuppressWarnings({"UNCHECKED", "unchecked"})
    public final Object dynamicMethod(final int what) {
        // what 1, 3, 4, 5 and 6 give byte 1, schema info, a new instance, a ProtoWrapper builder
        // and the default instance; any other value throws NullPointerException.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldNames = {"", ""};
                return new MessageInfoRecord(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new SettingsProto();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

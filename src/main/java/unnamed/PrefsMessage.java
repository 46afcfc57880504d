/*
 * Defines a message type with integer, string, list and nested SettingsProto fields. Its behaviour
 * for the GeneratedMessage2 base comes through dynamicMethod. One shared default instance is
 * registered when the class loads.
 */
package unnamed;

public final class PrefsMessage extends GeneratedMessage2 {
    private static final PrefsMessage DEFAULT_INSTANCE = new PrefsMessage();
    private int intervalDays_;
    private int limit_;
    private int maxCount_;
    private int minCount_;
    private SettingsProto settings_;
    private int threshold_;
    private ProtoList tags_ = ProtoLists.EMPTY_LIST;
    private String label_ = "";

    static {
        GeneratedMessage2.registerDefaultInstance(PrefsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one. 1 returns the byte 1, 3 the field description,
        // 4 a fresh instance, 5 a ProtoWrapper around the default and 6 the default itself. 2 and
        // every other value fall to default and throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[12];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = PolicyUtils.DEFAULT_FLAGS;
                objArr[4] = "";
                objArr[5] = FieldSchema.DEFAULT_SCHEMA;
                objArr[6] = "";
                objArr[7] = ActivityWindowHelper.helperL;
                objArr[8] = "";
                objArr[9] = AdHelper.INSTANCE_L;
                objArr[10] = "";
                objArr[11] = "";
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new PrefsMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

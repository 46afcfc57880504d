/*
 * Message class built around a single default instance, which the static initializer creates and
 * registers with GeneratedMessage2. dispatchMethod maps request numbers to results: 1 gives the
 * byte 1, 3 a MessageSchemaInfo over the default instance, 4 a new empty message, 5 a ProtoWrapper
 * around the default instance, and 6 the default instance itself. Request 2, and any other number,
 * reaches throw null, which raises a NullPointerException.
 */
package unnamed;

public final class ProtoMessage8 extends GeneratedMessage2 {
    private int size;
    private int count;
    private int mode;
    private boolean enabled;
    private boolean active;

    private static final ProtoMessage8 DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoMessage8();

        GeneratedMessage2.registerDefaultInstance(ProtoMessage8.class, ProtoMessage8.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] arr1 = new Object[]{"", "", FieldSchema.SCHEMA_A, "", ReminderKey.KEY_A, "", ""};
                return new MessageSchemaInfo(ProtoMessage8.DEFAULT_INSTANCE, "", arr1);
            }
            case 3: {
                return new ProtoMessage8();
            }
            case 4: {
                return new ProtoWrapper(ProtoMessage8.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage8.DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}

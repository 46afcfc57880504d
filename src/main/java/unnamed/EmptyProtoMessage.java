/*
 * A message type with no fields, built on GeneratedMessage2. invokeOperation subtracts one from
 * the operation number and returns the initialized flag, an empty layout, a new instance, a
 * builder wrapper or the default instance. The static block creates DEFAULT_INSTANCE and registers
 * it.
 */
package unnamed;

public final class EmptyProtoMessage extends GeneratedMessage2 {
    private static final EmptyProtoMessage DEFAULT_INSTANCE;

    @Override
    public final Object invokeOperation(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayoutInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new EmptyProtoMessage();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new EmptyProtoMessage();
        GeneratedMessage2.registerDefault(EmptyProtoMessage.class, DEFAULT_INSTANCE);
    }
}

/*
 * A message class that answers the runtime's numbered requests through dynamicMethod. Request 1
 * gives the initialized byte 1, 3 gives the message info, 4 a new instance, 5 a builder and 6 the
 * shared default instance. Request 2 and any other number throw.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage2 {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int flags;
    private boolean initialized;

    static {
        ProtoMessage6 instance = new ProtoMessage6();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage6.class, instance);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                throw null;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", ""};
                ProtoMessage6 defaultInstance = DEFAULT_INSTANCE;
                return new LiteMessageInfo(defaultInstance, "", objectArray);
            }
            case 3: {
                return new ProtoMessage6();
            }
            case 4: {
                return new ProtoMessage6Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}

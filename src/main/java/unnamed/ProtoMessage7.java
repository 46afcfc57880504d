/*
 * Message type with one shared default instance, which the static block builds and registers with
 * GeneratedMessage2. onPutIntoArray switches on the method code minus one: code 1 gives the byte
 * 1, 3 a MessageInfoTable over the default instance, 4 a new empty message, 5 a
 * ProtoMessage7Builder and 6 the default instance itself.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage2 {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private boolean appIsHostApp_;
    private int bitField0_;
    private int modelCase_ = 0;
    private Object model_;

    @Override
    public final Object onPutIntoArray(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ProtoMessage6.class, ProtoDataMessage2.class};
                ProtoMessage7 defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfoTable(defaultInstance, "", objects);
            }
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoMessage7Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE is set before any onPutIntoArray
        // call can read it.
        ProtoMessage7 defaultInstance = new ProtoMessage7();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefault(ProtoMessage7.class, defaultInstance);
    }
}

/*
 * Protocol-buffer lite style message whose default instance is built and registered once in the
 * static block. notifyListeners dispatches on an operation code to report initialization, return
 * schema info, a new instance, a builder or the shared default instance.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessage2 {
    private static final LiteMessage DEFAULT_INSTANCE;
    private int bitField0;
    private Object payload;
    private int typeCode = 0;
    private MessageField headerMessage;
    private MessageField bodyMessage;

    private int memoizedState;

    static {
        LiteMessage defaultInstance = new LiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(LiteMessage.class, defaultInstance);
    }

    @Override
    public final Object notifyListeners(int operation) {

        // Subtracting 1 maps operation codes 1 to 6 onto cases 0 to 5.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", UsageReportHelper.POLICY_14, FieldMarker.class});
            case 3:
                return new LiteMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

/*
 * A message with one text field, tracked by bit 1 of bitField0; dynamicMethod answers dispatch
 * codes with schema info, a new instance, a TextMessageBuilder or the registered default instance.
 */
package unnamed;

public final class SingleStringMessage extends GeneratedMessage2 {
    @Override
	@SuppressWarnings("deprecation")
	public final Object dynamicMethod(int arg) {
        switch (arg) {
        case 1:
            return Byte.valueOf((byte) 1);
        case 3:
            return new RawMessageInfo(SingleStringMessage.DEFAULT_INSTANCE, "", new Object[] {
                "", ""});
        case 4:
            return new SingleStringMessage();
        case 5:
            return new TextMessageBuilder(SingleStringMessage.DEFAULT_INSTANCE);
        case 6:
            return SingleStringMessage.DEFAULT_INSTANCE;
        }
        // Any other dispatch code throws a NullPointerException.
        throw null;
    }

    private static final SingleStringMessage DEFAULT_INSTANCE = new SingleStringMessage();

    static {
        GeneratedMessage2.registerDefaultInstance(SingleStringMessage.class, DEFAULT_INSTANCE);
    }

    private String text = "";

    public static TextMessageBuilder newBuilder() {
        return (TextMessageBuilder)(DEFAULT_INSTANCE.createBuilder());
    }

    private int bitField0;

    public static void clearText(final SingleStringMessage arg0) {
        // ANDing with -2 keeps every bit except the lowest, so text is marked unset as it goes
        // back to the empty string.
        arg0.bitField0 &= -2;
        arg0.text = "";
    }
}

package unnamed;

/**
 * Fieldless message whose dispatchMethod answers the base class's requests. It reports the
 * initialized marker, empty message info, a new instance, a builder, and the registered default
 * instance.
 */
public final class InitializedMessage extends ParsedMessage {
    private static final InitializedMessage DEFAULT_INSTANCE = new InitializedMessage();

    static {
        ParsedMessage.registerInstance(InitializedMessage.class, DEFAULT_INSTANCE);
    }

    public static InitializedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int WY_CONTENT) {
        Object newInstanceMethod;

        // The selector is shifted by one. So 1 gives byte 1, 3 message info, 4 a new message, 5 a
        // builder and 6 the default instance, while any other value, including 2, ends in a
        // NullPointerException from throw null.
        switch (WY_CONTENT - 1) {
            case 0:
                newInstanceMethod = (byte) 1;
                break;
            case 2: {
                InitializedMessage defaultInstance = DEFAULT_INSTANCE;
                newInstanceMethod = new MessageInfo(defaultInstance, "", null);
                break;
            }
            case 3:
                newInstanceMethod = new InitializedMessage();
                break;
            case 4:
                newInstanceMethod = new InitializedMessageBuilder(DEFAULT_INSTANCE);
                break;
            case 5:
                newInstanceMethod = DEFAULT_INSTANCE;
                break;
            default:
                throw null;
        }

        return newInstanceMethod;
    }
}

/*
 * Stand-in for protobuf-lite's package-private GeneratedMessageInfoFactory (DEFAULT: lite generated messages)
 * and its empty fallback factory (kind 1: supports nothing), as Dispatcher's ManifestSchemaFactory copy uses them.
 */
package unnamed;

public final class GeneratedFactory implements InfoFactory {
    /** GeneratedMessageInfoFactory.getInstance(). */
    public static final GeneratedFactory DEFAULT = new GeneratedFactory((byte) 0);

    /** 0 = generated lite messages, 1 = the empty fallback. */
    public final byte kind;

    public GeneratedFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return kind == 0 && com.google.protobuf.GeneratedMessageLite.class.isAssignableFrom(messageType);
    }

    @Override
    public Object messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException(kind == 0 ? "Unable to get message info for " + messageType.getName()
                : "This should never be called.");
    }
}

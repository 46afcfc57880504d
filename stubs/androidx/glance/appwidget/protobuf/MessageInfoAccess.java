/*
 * Public entry to the package-private MessageInfoFactory family of Glance's shaded protobuf runtime
 * (GeneratedMessageInfoFactory, the first factory ManifestSchemaFactory asks), for the copied factory
 * chain of AuthCallStep kinds 1 and 2 (unnamed.InfoSourceImpl). It must sit in that package to reach them.
 */
package androidx.glance.appwidget.protobuf;

public final class MessageInfoAccess {
    private MessageInfoAccess() {
    }

    public static boolean generatedSupports(Class<?> messageType) {
        return GeneratedMessageInfoFactory.getInstance().isSupported(messageType);
    }

    public static Object generatedInfoFor(Class<?> messageType) {
        return GeneratedMessageInfoFactory.getInstance().messageInfoFor(messageType);
    }
}

/*
 * Stand-in for protobuf-lite's package-private com.google.protobuf.MessageInfoFactory, as Dispatcher's
 * ManifestSchemaFactory copy (kind 2) chains them: which message classes a factory describes.
 */
package unnamed;

public interface InfoFactory {
    boolean isSupported(Class<?> messageType);

    Object messageInfoFor(Class<?> messageType);
}

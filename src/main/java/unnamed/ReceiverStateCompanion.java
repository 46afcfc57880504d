/*
 * Returns the shared ReceiverStateSerializer singleton as this type's serializer.
 */
package unnamed;

public final class ReceiverStateCompanion {
    public final Serializer serializer() {
        return ReceiverStateSerializer.INSTANCE;
    }
}

/*
 * Declares per-type message operations: creation, clearing, initialization checks, merging from a
 * byte range, copying, equality and serialized size; parse failures raise InvalidMessageException.
 */
package unnamed;

public interface MessageSchema2 {

    ProtoMessage createMessage();

    void clearFields(Object element);

    boolean isInitialized(Object value);

    void mergeFrom(Object message, byte[] data, int limit, int position, ParseContext context)
            throws InvalidMessageException;

    void copyFields(Object source, Object target);

    boolean equalsMessage(ProtoMessage schema, ProtoMessage msg);

    int getSerializedSize(ProtoMessage schema);
}

/*
 * The parse failure of the copied protobuf-lite messages (ItemListMessage.parseFrom): protobuf's
 * InvalidProtocolBufferException.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public class MessageParseException extends InvalidProtocolBufferException {
    public MessageParseException(InvalidProtocolBufferException cause) {
        super(cause.getMessage());
        initCause(cause);
    }
}

/*
 * A protobuf message could not be parsed (protobuf's InvalidProtocolBufferException as the copied
 * proto code throws and catches it).
 */
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }

    public ProtoParseException(Throwable cause) {
        super(cause);
    }
}

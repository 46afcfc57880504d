/*
 * The protobuf decode failure of a malformed UTF-8 string (protobuf's
 * InvalidProtocolBufferException.invalidUtf8()), as the UTF-8 decoder copy throws it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public class InvalidUtf8Exception extends InvalidProtocolBufferException {
    public InvalidUtf8Exception(String message) {
        super(message);
    }

    public static InvalidUtf8Exception create() {
        return new InvalidUtf8Exception("Protocol message had invalid UTF-8.");
    }
}

/*
 * protobuf-lite's InvalidProtocolBufferException with the factories its decoders use (package-private
 * in protobuf; CommonUtils' copy of ArrayDecoders throws them), same messages as protobuf's.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public class InvalidProtocolException extends InvalidProtocolBufferException {
    public InvalidProtocolException(String message) {
        super(message);
    }

    public static InvalidProtocolException truncated() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidProtocolException negativeSize() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException malformed() {
        return new InvalidProtocolException("CodedInputStream encountered a malformed varint.");
    }

    public static InvalidProtocolException invalidEndGroup() {
        return new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
    }
}

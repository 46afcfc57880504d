/*
 * Stand-in for protobuf-lite's package-private Schema as ProtoWireUtils' decoder copy uses it:
 * makes a new message, merges the bytes from pos to end into it, and finishes (makes immutable)
 * a parsed message.
 */
package unnamed;

import java.io.IOException;

public interface FieldParser {
    Object newMessage();

    void parseInto(Object message, byte[] data, int pos, int end, ParseContext ctx) throws IOException;

    void finishMessage(Object message);
}

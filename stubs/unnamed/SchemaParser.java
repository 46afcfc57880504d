/*
 * Stand-in for protobuf-lite's MessageSchema as ProtoWireUtils' decoder copy uses it for groups:
 * parses fields into message until the end-group tag, returning the position after it.
 */
package unnamed;

import java.io.IOException;

public interface SchemaParser extends FieldParser {
    int parseGroup(Object message, byte[] data, int pos, int limit, int endTag, ParseContext ctx) throws IOException;
}

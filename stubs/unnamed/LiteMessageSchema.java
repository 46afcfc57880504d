/*
 * Stand-in for the obfuscated `ajp` of a shaded protobuf-lite runtime (MessageSchema, not on the
 * class path): 鱘 = parseMessage(message, bytes, position, limit, endGroup, registers), which
 * returns the position after the message (or its end-group tag).
 */
package unnamed;

public abstract class LiteMessageSchema implements MessageParser {
    public abstract int 鱘(Object message, byte[] bytes, int position, int limit, int endGroup, ParseContext ctx);
}

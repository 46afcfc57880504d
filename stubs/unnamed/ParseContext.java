/*
 * Stand-in for protobuf-lite's package-private ArrayDecoders.Registers, which ProtoWireUtils' copy
 * of the array decoders threads through every read: each reader leaves its decoded value in
 * intValue, longValue or message; depth counts the nesting of messages and groups. ProtoReader's
 * copy of the decoders names the int register value and the nesting counter recursionDepth.
 */
package unnamed;

public final class ParseContext {
    public int intValue;
    public long longValue;
    public Object message;
    public int depth;
    public int value;
    public int recursionDepth;
}

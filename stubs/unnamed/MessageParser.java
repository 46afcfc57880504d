/*
 * Stand-in for protobuf-lite's package-private Schema, as the ArrayDecoders copy in CommonUtils
 * uses it: newInstance() = a new mutable message, parseInto = mergeFrom(message, bytes, start,
 * end, registers), finish = makeImmutable. ConfigMessage/KeyFormat/VersionMessage keep one as PARSER.
 */
package unnamed;

public interface MessageParser {
    ParsedLiteMessage newInstance();

    void parseInto(Object message, byte[] bytes, int start, int end, ParseContext ctx);

    void finish(Object message);
}

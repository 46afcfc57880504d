/*
 * Stands in for the next-gen ads SDK's obfuscated ki1: its shaded protobuf Schema (MessageSchema) as the
 * array decoders copied into UsageReportHelper use it: getSchema() = newInstance, parseFrom(message, buf,
 * pos, limit, registers) merges a length-delimited message, a(message, buf, pos, limit, endTag, registers)
 * a group (returns the position after it), makeImmutable(message).
 */
package dramerex;

public interface ki1 {
    rp0 getSchema();

    void parseFrom(Object message, byte[] buffer, int position, int limit, hi registers);

    int a(Object message, byte[] buffer, int position, int limit, int endTag, hi registers);

    void makeImmutable(Object message);
}

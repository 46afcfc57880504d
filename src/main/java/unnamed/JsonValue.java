/*
 * Pairs writing a value to a StreamingEncoder with reading one from a JsonValueReader.
 */
package unnamed;

public interface JsonValue {
    void write(StreamingEncoder streamingEncoder, Object obj);

    Object read(JsonValueReader jsonReader2);

    MemberSignature open();
}

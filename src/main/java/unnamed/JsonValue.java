/*
 * Pairs writing a value to a StreamingEncoder with reading one from a JsonReader2.
 */
package unnamed;

public interface JsonValue {
    void write(StreamingEncoder streamingEncoder, Object obj);

    Object read(JsonReader2 jsonReader2);

    MemberSignature open();
}

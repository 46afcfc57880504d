/*
 * Stand-in for a protobuf-lite message schema that writes the fields of a message through a writer.
 */
package unnamed;

public interface MessageSerializer {
    void writeFields(FieldMessage message, TaggedValue2 writer);
}

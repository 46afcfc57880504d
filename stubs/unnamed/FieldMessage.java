/*
 * Stand-in for a protobuf-lite message written as a length-delimited field (TaggedValue2
 * writeMessageField): its serialized size under a schema.
 */
package unnamed;

public interface FieldMessage {
    int measure(MessageSerializer serializer);
}

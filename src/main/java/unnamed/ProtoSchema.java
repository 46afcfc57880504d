/*
 * Message schema whose size, equality and copying are all based on the message's unknown-field
 * set. Each entry is measured as a group that carries a field number and a bytes payload. Copying
 * delegates to SchemaUtil.copyFields with the field schema, and newInstance returns a new mutable
 * instance when messageInfo is itself a Message2. The computed size is cached in memoizedSize on
 * the unknown-field set, and any cached value other than -1 is returned unchanged.
 */
package unnamed;

public final class ProtoSchema implements MessageSchema {
    public final FieldSchema fieldSchema;
    public final MessageInfo messageInfo;

    public ProtoSchema(FieldSchema fieldSchema, MessageInfo messageInfo) {
        this.fieldSchema = fieldSchema;
        this.messageInfo = messageInfo;
    }

    @Override
    public final void mergeFrom(Object message, NodeContext reader, ReaderOptions extensionRegistryLite) {
        this.fieldSchema.verifyMessage(message);
        throw new ClassCastException();
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFieldSet unknownFieldSetLite = ((Message2) message).unknownFields;
        // Clearing mutable marks the unknown fields read-only; the check skips the write when they
        // are already frozen.
        if (unknownFieldSetLite.mutable) {
            unknownFieldSetLite.mutable = false;
        }
        BitUtils.throwUnsupportedFor(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        BitUtils.throwUnsupportedFor(message);
        throw null;
    }

    @Override
    public final void writeTo(Object message, AtomicHolder writer) {
        BitUtils.throwUnsupportedFor(message);
        throw null;
    }

    @Override
    public final void copyInto(Object message, Object other) {
        SchemaUtil.copyFields(this.fieldSchema, message, other);
    }

    @Override
    public final int serializedSize(Message2 message) {
        UnknownFieldSet unknownFieldSetLite = message.unknownFields;
        // -1 means not yet computed; any other value is returned without walking the entries
        // again.
        int memoized = unknownFieldSetLite.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < unknownFieldSetLite.count; index++) {
            // Tags store the field number shifted left by three above the wire type, so >>> 3
            // recovers the field number.
            int fieldNumber = unknownFieldSetLite.tags[index] >>> 3;
            ByteString byteString = (ByteString) unknownFieldSetLite.values[index];
            // Per entry the total is a start and an end tag for field 1, the tag of field 2 with
            // the field number as a varint, and field 3 holding the length-delimited bytes.
            // Example with standard protobuf sizes: field number 5 and a 10-byte payload give 2 +
            // 1 + 1 + (1 + 1 + 10) = 16.
            int groupTagsSize = ProtoWriter.computeTagSize(1) * 2;
            int typeIdTagSize = ProtoWriter.computeTagSize(2);
            int headerSize = ProtoWriter.computeVarint64Size(fieldNumber) + typeIdTagSize + groupTagsSize;
            size += ProtoWriter.computeBytesSize(3, byteString) + headerSize;
        }
        unknownFieldSetLite.memoizedSize = size;
        return size;
    }

    @Override
    public final int serializedSizeWithTag(Message2 message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean equalsMessages(Message2 first, Message2 second) {
        // Two messages are equal here exactly when their unknown-field sets are equal.
        UnknownFieldSet unknownFieldSetLite = first.unknownFields;
        if (!unknownFieldSetLite.equals(second.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final Message2 newInstance() {
        MessageInfo info = this.messageInfo;
        if (info instanceof Message2) {
            return ((Message2) info).newMutableInstance();
        }
        return ((MessageFactory) info.newBuilderForType()).buildPartial();
    }
}

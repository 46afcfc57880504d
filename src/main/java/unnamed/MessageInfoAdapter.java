/*
 * A schema for messages whose content is kept as unknown fields in a ForwardingDelegate's
 * UnknownFieldData. Two messages match when their unknown fields are equal, and the serialized
 * size comes from the fields' hash code. computeHash adds up an encoded length for each field and
 * caches the total in cachedSize. getDefaultInstance returns a delegate's default instance
 * directly.
 */
package unnamed;

public final class MessageInfoAdapter implements MessageSchema3 {
    private final ProtoMessage2 messageInfo;

    public MessageInfoAdapter(ProtoMessage2 messageLite) {
        this.messageInfo = messageLite;
    }

    @Override
    public final ForwardingDelegate getDefaultInstance() {
        ProtoMessage2 messageLite = this.messageInfo;
        if (!(messageLite instanceof ForwardingDelegate)) {
            ForwardingBase builder = (ForwardingBase) ((ForwardingDelegate) messageLite).runOperation(5);
            boolean mutable = builder.instance.isMutable();
            ForwardingDelegate instance = builder.instance;
            if (!mutable) {
                return instance;
            }
            // A default instance that is still mutable is frozen through its schema and then
            // marked immutable, so callers get a fixed instance.
            SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
            instance.markImmutable();
            return builder.instance;
        }
        ForwardingDelegate message = (ForwardingDelegate) messageLite;
        return message.defaultInstance();
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((ForwardingDelegate) obj).unknownFields.mutable = false;
        throw EnumMappings.objectCastError(obj);
    }

    @Override
    public final boolean isSameFormat(ForwardingDelegate message, ForwardingDelegate other) {
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int getSerializedSize(ForwardingDelegate message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object obj, NodeContext nodeContext, LazyInstance registry) {
        ActivityWindowHelper.getUnknownFields(obj);
        throw new ClassCastException();
    }

    @Override
    public final void writeTo(Object obj, TaggedValue2 writer) {
        throw EnumMappings.objectCastError(obj);
    }

    @Override
    public final void copyFields(Object obj, Object obj2) {
        UnknownFieldMerger.merge(obj, obj2);
    }

    @Override
    public final boolean isInitialized(Object obj) {
        throw EnumMappings.objectCastError(obj);
    }

    @Override
    public final void parseFrom(Object obj, byte[] bArr, int i, int i2, ParseContext context) {
        ForwardingDelegate message = (ForwardingDelegate) obj;
        UnknownFieldData fields = message.unknownFields;
        // EMPTY is shared, so a message that holds it first gets its own new UnknownFieldData.
        if (fields == UnknownFieldData.EMPTY) {
            fields = UnknownFieldData.create();
            message.unknownFields = fields;
        }
        throw EnumMappings.objectCastError(obj);
    }

    @Override
    public final int computeHash(ForwardingDelegate message) {
        UnknownFieldData fields = message.unknownFields;
        int cached = fields.cachedSize;
        // -1 marks a size that has not been computed yet; after one pass the total is cached and
        // returned directly.
        if (cached == -1) {
            int total = 0;
            for (int i = 0; i < fields.count; i++) {
                // Shifting the tag right by 3 drops the wire-type bits and leaves the field
                // number.
                int fieldNumber = fields.tags[i] >>> 3;
                ByteSequence value = (ByteSequence) fields.values[i];
                // Each of these terms is a varint byte count, found as (352 -
                // numberOfLeadingZeros(x) * 9) >>> 6. For 8 this is 28*9 = 252, 352 - 252 = 100,
                // and 100 >>> 6 = 1 byte; 16 and 24 also give 1 byte each. For field number 200 it
                // is (352 - 24*9) >>> 6 = 2 bytes.
                int i4 = Integer.numberOfLeadingZeros(8) * 9;
                int i5 = Integer.numberOfLeadingZeros(16) * 9;
                int i6 = Integer.numberOfLeadingZeros(fieldNumber) * 9;
                int i7 = Integer.numberOfLeadingZeros(24) * 9;
                int length = value.size();
                int i9 = (EnumMappings.weightedBits(length, 9, 352) >>> 6) + length;
                int i10 = 352 - i4 >>> 6;
                total = IntSums.sum(352 - i7 >>> 6, i9, (352 - i5 >>> 6) + (352 - i6 >>> 6) + (i10 + i10), total);
            }
            fields.cachedSize = total;
            return total;
        }
        return cached;
    }
}

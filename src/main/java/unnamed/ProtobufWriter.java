/*
 * Serialises values into protobuf wire format on an OutputStream. writeObject picks an encoding
 * from the value's runtime type, and the encode methods call it or the scalar writers with the
 * skip-zero flag set. Every field starts with a varint tag made of the field number shifted left 3
 * bits, OR the wire type. Nested messages go through writeNested, which encodes once into a byte
 * counter to learn the length prefix and then again into the real stream, temporarily swapping the
 * shared output field. Because output and the reused valueEncoder context are mutable instance
 * state, one writer must serve one encoding at a time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements ProtoWriter2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldName2 KEY_DESCRIPTOR;
    public static final FieldName2 VALUE_DESCRIPTOR;
    public static final DefaultEncoder DEFAULT_ENCODER;
    public OutputStream output;
    public final ValueEncoderContextImpl valueEncoder;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    static {
        // Descriptors for tags 1 and 2, the key and value fields of protobuf's map-entry layout.
        HashMap map = Maps.of(EncodableMessage.class, new FieldEncoder(1));
        KEY_DESCRIPTOR = new FieldName2("key", StringUtils3.createAnnotation(map));

        HashMap map2 = Maps.of(EncodableMessage.class, new FieldEncoder(2));
        VALUE_DESCRIPTOR = new FieldName2("value", StringUtils3.createAnnotation(map2));

        DEFAULT_ENCODER = DefaultEncoder.INSTANCE;
    }

    public ProtobufWriter(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders) {
        super();
        // One context object is created per writer and reused for every valueEncoders call;
        // writeObject resets its fields before each use.
        ValueEncoderContextImpl valueEncoder = new ValueEncoderContextImpl(this, (byte) 1);
        this.valueEncoder = valueEncoder;
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    /**
     * Reads the field number from the descriptor's EncodableMessage annotation and throws
     * EncodingFailedException if the annotation is missing.
     */
    public static int getFieldNumber(FieldName2 descriptor) {
        EncodableMessage annotation = (EncodableMessage) descriptor.annotations.get(EncodableMessage.class);
        if (annotation == null) {
            throw new EncodingFailedException("Field has no @Protobuf config");
        }
        return annotation.tag();
    }

    public final void writeDouble(FieldName2 field, double value, boolean isRequired) throws IOException {
        // With the flag set, a zero value is omitted, and that includes -0.0 because 0 == -0.0 is
        // true.
        if (isRequired && value == 0) {
            return;
        }
        // Wire type 1 is fixed 64-bit: field 3 gives the tag 3 << 3 | 1 = 25, followed by the
        // eight little-endian bytes of the double.
        writeVarint32(ProtobufWriter.getFieldNumber(field) << 3 | 1);
        byte[] byteArr = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
        OutputStream output = this.output;
        output.write(byteArr);
    }

    /**
     * Writes obj as a length-delimited field; the encoder must write the same bytes on both passes
     * or the prefix will not match the payload.
     */
    public final void writeNested(Encoder encoder, FieldName2 field, Object obj, boolean isRequired) throws IOException {
        long length;
        // first pass only counts the bytes to get the length prefix
        ByteCountingStream stream = new ByteCountingStream((byte) 2);
        stream.count = 0;
        try {
            OutputStream old = this.output;
            this.output = stream;
            try {
                encoder.encode(obj, this);
            } catch(Throwable e) {
                // output is restored on failure too, so an exception never leaves the writer
                // pointed at the counter.
                this.output = old;
                throw e;
            }

            this.output = old;
            length = stream.count;
        } catch(Throwable error) {
            try {
                stream.close();
            } catch(Throwable closeError) {
                // A close failure is attached as suppressed, so the encoding error remains the one
                // thrown.
                error.addSuppressed(closeError);
            }

            throw error;
        }

        stream.close();
        // With the flag set, a message that encodes to zero bytes is omitted entirely.
        if(isRequired && length == 0) {
            return;
        }

        // Wire type 2, then the varint byte count, then the second pass writes the payload into
        // the real stream.
        this.writeVarint32(ProtobufWriter.getFieldNumber(field) << 3 | 2);
        this.writeVarint64(length);
        encoder.encode(obj, this);
    }

    public final void writeObject(FieldName2 field, Object value, boolean isRequired) throws IOException {
        boolean hasAnnotation;
        byte[] bytes;
        // A null value writes nothing, whatever the flag.
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence charSeq = (CharSequence) value;
            hasAnnotation = (!isRequired || charSeq.length() != 0) ? true : false;
            if (!hasAnnotation) {
                return;
            } else {
                int fieldNumber = getFieldNumber(field);
                int tag = (fieldNumber << 3) | 2;
                writeVarint32(tag);
                // The prefix is the UTF-8 byte count, not the character count: "é" is one char but
                // two bytes.
                bytes = charSeq.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.output.write(bytes);
                return;
            }
        } else {
            if (value instanceof Collection) {
                for (Object item : (Collection) value) {
                    // Each element is written under the same field with the flag cleared, so zero
                    // or empty elements are still emitted and the element count is kept.
                    writeObject(field, item, false);
                }
            } else {
                if (value instanceof Map) {
                    Set entrySet = ((Map) value).entrySet();
                    Encoder encoder2 = ProtobufWriter.DEFAULT_ENCODER;
                    Iterator iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        // Each map entry becomes its own nested message under this field, again
                        // with the flag cleared.
                        writeNested(encoder2, field, iterator.next(), false);
                    }
                    return;
                }
                // Double and Float are checked before Number because they need fixed-width
                // encodings rather than the varint that Number values get.
                if (value instanceof Double) {
                    double doubleVal = ((Double) value).doubleValue();
                    writeDouble(field, doubleVal, isRequired);
                    return;
                }
                if (value instanceof Float) {
                    float floatVal = ((Float) value).floatValue();
                    hasAnnotation = (!isRequired || floatVal != 0f) ? true : false;
                    if (!hasAnnotation) {
                        return;
                    } else {
                        int fieldNumber2 = getFieldNumber(field);
                        // Wire type 5 is fixed 32-bit, followed by four little-endian bytes.
                        int tag2 = (fieldNumber2 << 3) | 5;
                        writeVarint32(tag2);
                        bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatVal).array();
                        this.output.write(bytes);
                        return;
                    }
                } else if (value instanceof Number) {
                    // Other Number subclasses are widened to long, so Integer, Short and Byte all
                    // go through writeInt64.
                    long longVal = ((Number) value).longValue();
                    this.writeInt64(field, longVal, isRequired);
                    return;
                } else if (value instanceof Boolean) {
                    // Booleans become 1 or 0, so with the flag set a false value is omitted.
                    int boolInt = ((Boolean) value).booleanValue() ? 1 : 0;
                    this.writeInt32(field, boolInt, isRequired);
                    return;
                } else {
                    boolean isByteArray = value instanceof byte[];
                    if (isByteArray) {
                        byte[] bytes2 = (byte[]) value;
                        hasAnnotation = (!isRequired || bytes2.length != 0) ? true : false;
                        if (!hasAnnotation) {
                            return;
                        } else {
                            int fieldNumber3 = getFieldNumber(field);
                            int tag3 = (fieldNumber3 << 3) | 2;
                            this.writeVarint32(tag3);
                            this.writeVarint32(bytes2.length);
                            this.output.write(bytes2);
                            return;
                        }
                    } else {
                        // Encoders are looked up by exact runtime class, so a subclass of a
                        // registered type does not match. Message encoders take precedence over
                        // value encoders.
                        Encoder encoder3 = (Encoder) objectEncoders.get(value.getClass());
                        if (encoder3 != null) {
                            writeNested(encoder3, field, value, isRequired);
                            return;
                        }

                        FieldValueEncoder encoder4 = (TypedValueEncoder) valueEncoders.get(value.getClass());
                        if (encoder4 != null) {
                            ValueEncoderContextImpl valueEncoder = this.valueEncoder;
                            // The shared context is reset before each call so it carries this
                            // field and flag, not those of the previous value.
                            valueEncoder.written = false;
                            valueEncoder.field = field;
                            valueEncoder.tagged = isRequired;
                            encoder4.encode(value, valueEncoder);
                            return;
                        }

                        if (value instanceof ProtoEnum) {
                            int number = ((ProtoEnum) value).getNumber();
                            // Enum numbers are written with the flag forced on, so a number or
                            // ordinal of 0 is always omitted.
                            writeInt32(field, number, true);
                            return;
                        }
                        if (value instanceof Enum) {
                            int ordinal = ((Enum) value).ordinal();
                            writeInt32(field, ordinal, true);
                            return;
                        }

                        // Anything unmatched is written as a nested message through
                        // DefaultEncoder.FALLBACK.
                        writeNested(DefaultEncoder.FALLBACK, field, value, isRequired);
                        return;
                    }
                }
            }
            return;
        }
    }

    /**
     * The public encode methods always pass the skip-zero flag, so default values are left out,
     * and each returns this for chaining.
     */
    @Override 
    public ProtoWriter2 encodeBool(FieldName2 field, boolean bool) throws IOException {
        this.writeInt32(field, bool ? 1 : 0, true);
        return this;
    }

    @Override 
    public ProtoWriter2 encodeDouble(FieldName2 field, double value) throws IOException {
        this.writeDouble(field, value, true);
        return this;
    }

    @Override 
    public ProtoWriter2 encodeInt32(FieldName2 field, int value) throws IOException {
        this.writeInt32(field, value, true);
        return this;
    }

    @Override 
    public ProtoWriter2 encodeInt64(FieldName2 field, long value) throws IOException {
        this.writeInt64(field, value, true);
        return this;
    }

    @Override 
    public ProtoWriter2 encodeObject(FieldName2 field, Object obj2) throws IOException {
        this.writeObject(field, obj2, true);
        return this;
    }

    /**
     * The third argument skips the field when value is 0. Otherwise the annotation's encoding
     * ordinal chooses plain varint (0), zigzag varint (1) or fixed 32-bit (2), and any other
     * ordinal writes nothing.
     */
    public final void writeInt32(FieldName2 field, int value, boolean isZigZag) throws IOException {
        if (!isZigZag || value != 0) {
            EncodableMessage annotation = (EncodableMessage) field.annotations.get(EncodableMessage.class);
            if (annotation == null) {
                throw new EncodingFailedException("Field has no @Protobuf config");
            }
            int tagBase;
            switch (annotation.encoding().ordinal()) {
                case 0: {
                    tagBase = annotation.tag() << 3;
                    writeVarint32(tagBase);
                    // Negative values pass through writeVarint32, whose unsigned shift stops after
                    // five bytes.
                    writeVarint32(value);
                    return;
                }
                case 1: {
                    tagBase = annotation.tag() << 3;
                    writeVarint32(tagBase);
                    // ZigZag maps signed values to unsigned ones so that small magnitudes stay
                    // short: 0 to 0, -1 to 1, 1 to 2 and -2 to 3.
                    int zigzag = (value << 1) ^ (value >> 31);
                    writeVarint32(zigzag);
                    return;
                }
                case 2: {
                    tagBase = annotation.tag() << 3;
                    // Wire type 5 with the int as four little-endian bytes; the varint cases use
                    // wire type 0, so their tagBase is written unchanged.
                    int fixedTag = tagBase | 5;
                    writeVarint32(fixedTag);
                    byte[] fixedBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
                    OutputStream output = this.output;
                    output.write(fixedBytes);
                    return;
                }
                default:
                    return;
            }
        }
        return;
    }

    /**
     * Same layout as writeInt32 for 64-bit values, with zero skipped under the flag.
     */
    public final void writeInt64(FieldName2 field, long value, boolean isZigZag) throws IOException {
        if (!isZigZag || value != 0L) {
            EncodableMessage annotation = (EncodableMessage) field.annotations.get(EncodableMessage.class);
            if (annotation == null) {
                throw new EncodingFailedException("Field has no @Protobuf config");
            }
            int tagBase;
            switch (annotation.encoding().ordinal()) {
                case 0: {
                    tagBase = annotation.tag() << 3;
                    writeVarint32(tagBase);
                    writeVarint64(value);
                    return;
                }
                case 1: {
                    tagBase = annotation.tag() << 3;
                    writeVarint32(tagBase);
                    // The arithmetic shift by 63 gives all ones for negatives, so -1 becomes 1 and
                    // 2 becomes 4.
                    long zigzag = (value << 1) ^ (value >> 63);
                    writeVarint64(zigzag);
                    return;
                }
                case 2: {
                    tagBase = annotation.tag() << 3;
                    // Wire type 1, fixed 64-bit, written as eight little-endian bytes.
                    int fixed64Tag = tagBase | 1;
                    writeVarint32(fixed64Tag);
                    byte[] fixed64Bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
                    OutputStream output = this.output;
                    output.write(fixed64Bytes);
                    return;
                }
                default:
                    return;
            }
        }
        return;
    }

    /**
     * Emits seven bits per byte, lowest first, and sets 0x80 on every byte but the last; 300, for
     * example, gives 0xAC then 0x02. The unsigned shift makes a negative int take five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        OutputStream stream;
        int lowBits;
        while (true) {
            stream = this.output;
            lowBits = value & 127;
            if ((value & 0xFFFFFF80) == 0) {
                break;
            }
            stream.write(lowBits | 0x80);
            value >>>= 7;
        }
        lowBits = value & 0x7F;
        stream.write(lowBits);
    }

    /**
     * 64-bit form of the same loop: values under 128 take one byte, and a negative long takes ten.
     */
    public final void writeVarint64(long value) throws IOException {
        OutputStream stream;
        int lowBits;
        while (true) {
            lowBits = (int) value;
            stream = this.output;
            lowBits &= 127;
            if ((0xFFFFFFFFFFFFFF80L & value) == 0L) {
                break;
            }
            stream.write(lowBits | 0x80);
            value >>>= 7;
        }
        stream.write(lowBits);
    }
}

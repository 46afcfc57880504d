/*
 * Serializer for plain String values: encoding writes the string through the writer, decoding
 * reads one back, and both share one primitive descriptor named kotlin.String.
 */
package unnamed;

public final class StringSerializer implements ValueSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", ModeConstant.fifth);

    @Override
    public void encode(JsonTypeWriter encoder, Object value) {
        // A value that is not a String fails here with ClassCastException.
        encoder.writeString((String) value);
    }

    @Override 
    public TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override 
    public Object decode(AdScope decoder) {
        return decoder.decodeString();
    }
}
